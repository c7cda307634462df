// Stand-in for the app's server (not the real one): the data the stub store starts with.
package stubserver;

import java.util.List;

import static stubserver.Store.row;

/**
 * Start data: one school, one user per role, the parent's child, and catalog rows (teacher
 * positions, subjects, habits, meal packages, customer sources). Sign in with any of
 * {@link #ACCOUNTS} and {@link #PASSWORD}.
 *
 * <pre>
 * account     password  type  user id  username
 * headmaster  123456    1     1        张校长
 * teacher     123456    2     2        李老师
 * sales       123456    3     3        王销售
 * parent      123456    4     4        赵家长 (child: student 1 赵小明)
 * </pre>
 */
public final class Seed {
    /** Seeded accounts, in order of user id / type (headmaster 1, teacher 2, sales 3, parent 4). */
    public static final List<String> ACCOUNTS = List.of("headmaster", "teacher", "sales", "parent");
    /** Password of every seeded account. */
    public static final String PASSWORD = "123456";
    public static final String SCHOOL_ID = "1";
    public static final String SCHOOL_NAME = "示例学校";

    private Seed() {
    }

    public static Store newStore() {
        Store s = new Store();
        s.insert("schools", row("id", SCHOOL_ID, "school_name", SCHOOL_NAME, "province", "北京市",
                "city", "北京市", "district", "海淀区", "address", "北京市海淀区示例路1号"));

        user(s, "1", "headmaster", "1", "张校长", "男", "13800000001", SCHOOL_ID, "0");
        user(s, "2", "teacher", "2", "李老师", "女", "13800000002", SCHOOL_ID, "1");
        user(s, "3", "sales", "3", "王销售", "男", "13800000003", SCHOOL_ID, "0");
        user(s, "4", "parent", "4", "赵家长", "女", "13800000004", "0", "0");

        s.insert("students", row("id", "1", "username", "赵小明", "sex", "男", "school_id", SCHOOL_ID,
                "uid", "4", "parent_name", "赵家长", "mobile", "13800000004", "cid", "0",
                "level", "一年级", "avatar", ""));

        String[] positions = {"主班老师", "配班老师", "保育老师"};
        for (int i = 0; i < positions.length; i++) {
            s.insert("teacher_positions", row("id", String.valueOf(i + 1), "name", positions[i],
                    "school_id", SCHOOL_ID));
        }

        String[] subjects = {"语文", "数学", "英语", "科学"};
        for (int i = 0; i < subjects.length; i++) {
            s.insert("subjects", row("id", String.valueOf(i + 1), "name", subjects[i]));
        }

        s.insert("habit_categories", row("id", "1", "title", "学习习惯"));
        s.insert("habit_categories", row("id", "2", "title", "生活习惯"));
        s.insert("habits", row("id", "1", "cid", "1", "title", "每天阅读20分钟"));
        s.insert("habits", row("id", "2", "cid", "1", "title", "按时完成作业"));
        s.insert("habits", row("id", "3", "cid", "2", "title", "早睡早起"));
        s.insert("habits", row("id", "4", "cid", "2", "title", "整理书包"));

        s.insert("meals", row("id", "1", "title", "春季托管套餐", "price", "1200.00", "type", "1",
                "school_id", SCHOOL_ID));
        s.insert("meals", row("id", "2", "title", "全年托管套餐", "price", "9800.00", "type", "2",
                "school_id", SCHOOL_ID));

        s.insert("sources", row("id", "1", "title", "地推", "school_id", SCHOOL_ID));
        s.insert("sources", row("id", "2", "title", "转介绍", "school_id", SCHOOL_ID));
        return s;
    }

    private static void user(Store s, String id, String account, String type, String username,
            String sex, String mobile, String schoolId, String teacherPosition) {
        s.insert("users", row("id", id, "account", account, "password", PASSWORD, "type", type,
                "username", username, "sex", sex, "mobile", mobile, "avatar", "",
                "school_id", schoolId, "teacher_position", teacherPosition, "integral", "0",
                "token", ""));
    }
}
