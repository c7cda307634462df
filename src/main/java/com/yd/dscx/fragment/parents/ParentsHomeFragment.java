/*
 * Drives the parent home screen around the child selected in PrefsUtil, where "st_id" equal to "0"
 * means no child is chosen. setView switches the student card on or off from that value, then
 * refreshes the student list and loads the chosen child's summary and teachers. getStudentHome
 * writes the child back to prefs only on success. A four-column tile grid is filled by
 * setListData, with four tiles without a child and twelve with one; jussageSkip routes tile clicks
 * by label text. Event-bus registration follows the fragment's visibility, so a SelectStuEvent
 * from the switch popup is handled only while the screen is shown. It reloads the home data for
 * the student at that position in mList. An unread-message count toggles a red dot.
 */
package com.yd.dscx.fragment.parents;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.IntentUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.MessageListActivity;
import com.yd.dscx.activity.headmaster.home.FeedBackListActivity;
import com.yd.dscx.activity.headmaster.home.XzHomeSchoolCommuListActivity;
import com.yd.dscx.activity.parents.LearningDynamicTestActivity;
import com.yd.dscx.activity.parents.home.GoodsStudentHabitActivity;
import com.yd.dscx.activity.parents.home.StudyActivity;
import com.yd.dscx.activity.teacher.TaskListActivity;
import com.yd.dscx.activity.teacher.home.CoachingProcessActivity;
import com.yd.dscx.activity.teacher.home.FacultyDisposeListActivity;
import com.yd.dscx.activity.teacher.home.FacultyListActivity;
import com.yd.dscx.activity.teacher.home.QuestionnaireListActivity;
import com.yd.dscx.activity.teacher.home.ScoreStatisticsListActivity;
import com.yd.dscx.activity.teacher.home.StudentFileListActivity;
import com.yd.dscx.activity.teacher.home.StudentIntegralActivity;
import com.yd.dscx.activity.teacher.home.StudentNoduleListActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.adapter.StudentDetailAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.NoRead;
import com.yd.dscx.bean.ParentTitleListBean;
import com.yd.dscx.event.SelectStuEvent;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.model.StudentHomeModel;
import com.yd.dscx.model.StudentListModel;
import com.yd.dscx.pop.StudentListPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ParentsHomeFragment extends BaseLazyFragment {
    @BindView(R.id.all_ll)
    LinearLayout all_ll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.red_point_view)
    View red_point_view;

    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tv_sel_school)
    TextView tvSelStu;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.message_click)
    RelativeLayout message_click;


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jzxm)
    TextView tvJzxm;
    @BindView(R.id.tv_dcwj)
    TextView tvDcwj;
    @BindView(R.id.ll_dcwj)
    LinearLayout llDcwj;
    @BindView(R.id.tv_jxgt_num)
    TextView tvJxgtNum;
    @BindView(R.id.tv_dcwj_num)
    TextView tvDcwjNum;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_level_name)
    TextView tv_level_name;

    private StudentDetailAdapter mAdapter;
    /**
     * Student list from the latest successful getStudentList, replaced as a whole rather than
     * edited; the switch popup and onCheckedEvent both index into it by position.
     */
    List<StudentListModel> mList = new ArrayList<>();

    /**
     * Teacher rows backing mAdapter; getStudentHome clears and refills this same list in place
     * before notifying the adapter.
     */
    List<ClassModel.TeacherBean> teacherBeans = new ArrayList<>();
    private ParentsTitleAdapter parentsTitleAdapter;

    public ParentsHomeFragment() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_parents_home_new;
    }

    /**
     * initAdapter runs before setView because setView can start getStudentHome, whose success
     * callback calls mAdapter.notifyDataSetChanged. The tile grid is set up after setView, and the
     * unread count is fetched once here.
     */
    @Override
    protected void initView() {
        tvTitle.setText("示例家园");
        EventBusUtil.register(this);
        initAdapter();
        setView();
        initParentAdepter();
        getMessage();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    void setView() {
        // A stored "st_id" of "0" marks the no-child state: the student card, selector text, tv1
        // and all_ll are hidden and no student requests are made.
        if (PrefsUtil.getString(getContext(), "st_id").equals("0")) {
            // 没有选中的孩子
            cardview.setVisibility(View.GONE);
            tvSelStu.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            all_ll.setVisibility(View.GONE);

        } else {
            // 选中
            tvSelStu.setVisibility(View.VISIBLE);
            all_ll.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            cardview.setVisibility(View.VISIBLE);

            // Shows the cached name and school straight away; getStudentHome writes the same text
            // again once its response arrives.
            tvSelStu.setText(PrefsUtil.getString(getContext(), "student_name") + "-" + PrefsUtil.getString(getContext(), "school_name"));

            // Refreshes mList so that the switch popup, opened later from tvSelStu, lists current
            // students.
            getStudentList();

            getStudentHome(PrefsUtil.getString(getContext(), "st_id"),
                    PrefsUtil.getString(getContext(), "student_name"),
                    PrefsUtil.getString(getContext(), "school_name"));

        }
    }

    /**
     * Each time the fragment becomes visible the header and student data are reloaded through
     * setView. Registration is checked first so the fragment is subscribed at most once when
     * initView has already registered it.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        setView();
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    /**
     * Unsubscribing while hidden means SelectStuEvent is only acted on when this screen is in
     * front.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * Covers the first time the fragment is hidden, which still leaves the registration made in
     * initView active unless removed here.
     */
    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * Vertical list of the selected child's teachers, built over teacherBeans.
     */
    void initAdapter() {
        mAdapter = new StudentDetailAdapter(getContext(), teacherBeans, R.layout.item_student_teacher);
        rvTeacher.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTeacher.setAdapter(mAdapter);
    }

    /**
     * On success the field is pointed at the returned list; on failure mList keeps its previous
     * contents.
     */
    void getStudentList() {
        APIManager.getInstance().getStudentList(getContext(), new APIManager.APIManagerInterface.common_list<StudentListModel>() {
            @Override
            public void Success(Context context, List<StudentListModel> list) {
                mList = list;

            }

            @Override
            public void Failure(Context context, JSONObject main) {

            }
        });
    }

    /**
     * The student is applied only on success. Prefs, the selector text, level, communication and
     * questionnaire counts, name, school label and teacher list are all updated together. On
     * failure none of them change, so a child picked in the popup whose home request fails stays
     * unselected in prefs. Every click handler that reads "st_id" therefore follows the last child
     * whose home data loaded.
     */
    void getStudentHome(String stId, String userName, String schoolName) {
        APIManager.getInstance().getStudentHome(getContext(), stId, new APIManager.APIManagerInterface.common_object<StudentHomeModel>() {
            @Override
            public void Success(Context context, StudentHomeModel studentHome) {
                tvSelStu.setText(userName + "-" + schoolName);
                // Persisting here makes the choice survive restarts and feeds setView and the
                // click handlers, which read "st_id" rather than any field.
                PrefsUtil.setString(getContext(), "st_id", stId);
                PrefsUtil.setString(getContext(), "student_name", userName);
                PrefsUtil.setString(getContext(), "school_name", schoolName);
                tv_level_name.setText(studentHome.getLevel());
                tvJxgtNum.setText(studentHome.getCommunicate_num() + "");
                tvDcwjNum.setText(studentHome.getQuestionnaire_num() + "");
                tvName.setText(studentHome.getUsername());
                tvJzxm.setText("机构名称：" + studentHome.getSchool_name());
                // Clear then addAll keeps teacherBeans the same object mAdapter was created with.
                teacherBeans.clear();
                teacherBeans.addAll(studentHome.getTeacher());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject main) {
            }
        });
    }

    /**
     * Dims the host window to half opacity while the popup is open. The dismiss listener restores
     * full opacity however the popup closes, including an outside touch, which setOutsideTouchable
     * allows.
     */
    private void showGroupListPopupWindow() {
        backgroundAlpha(0.5f);
        View popView = getLayoutInflater().inflate(R.layout.pop_student_list, null, false);
        // The popup receives mList as it is now; a later getStudentList success points the field
        // at a new list but does not reach an already-open popup.
        StudentListPop filterPop = new StudentListPop(popView, getContext(), mList);
        filterPop.setFocusable(true);
        filterPop.setOutsideTouchable(true);
        filterPop.setTouchable(true);
        filterPop.showAsDropDown(tvSelStu);//设置弹出效果
        filterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole activity window's alpha, where 1f is fully opaque; it needs the fragment to
     * be attached, since getActivity() is dereferenced.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    // 这个是切换学生事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(SelectStuEvent event) {
        // event.pos is read as an index into mList, so it assumes the popup and this field still
        // hold the same list. For example, pos 1 picks the second student and passes that
        // student's st_id, username and school_name on.
        getStudentHome(mList.get(event.pos).getSt_id(), mList.get(event.pos).getUsername(), mList.get(event.pos).getSchool_name());
    }

    @OnClick({R.id.tv_jxgt, R.id.tv_dcwj, R.id.tv_sel_school, R.id.tv_cp,
            R.id.tv_kq, R.id.tv_zyqk, R.id.tv_mrxj, R.id.fdlc_tv, R.id.tv_xxxgyc,
            R.id.tv_czkt, R.id.tv_fzlc, R.id.tv_jf, R.id.message_click, R.id.ll_dcwj, R.id.ll_jxgt, R.id.feedback_tv})
    public void onViewClicked(View view) {
        // Most targets take the selected child's "st_id" from prefs. tv_jf passes the logged-in
        // user id instead, and the coaching-process entries pass an empty string. tv_dcwj and
        // ll_dcwj open the same screen, while tv_jxgt and ll_jxgt open different activities for
        // the same child.
        switch (view.getId()) {
            case R.id.tv_dcwj://问卷调查
            case R.id.ll_dcwj:
                IntentUtil.get().goActivity(getActivity(), QuestionnaireListActivity.class);
                break;
            case R.id.tv_jxgt://家校沟通
                FacultyListActivity.newInstance(getActivity(), PrefsUtil.getString(getContext(), "st_id"));
                break;
            case R.id.ll_jxgt:
                FacultyDisposeListActivity.newInstance(getActivity(), PrefsUtil.getString(getContext(), "st_id"));
                break;
            case R.id.tv_cp://考试成绩
                ScoreStatisticsListActivity.newInstance(getActivity(), PrefsUtil.getString(getContext(), "st_id"));
                break;

            case R.id.tv_kq://考勤情况
                // The attendance page is a web view whose address is Global.HeaderHOST plus a
                // fixed path, with the child's st_id as a query parameter.
                BannerWebViewActivity.newInstance(getActivity(), "考勤情况", Global.HeaderHOST + "/home/student_sign/index?st_id="
                        + PrefsUtil.getString(getContext(), "st_id"));
                break;
            case R.id.tv_zyqk://作业情况
                TaskListActivity.newInstance(getActivity(), PrefsUtil.getString(getContext(), "st_id"));
                break;
            case R.id.tv_mrxj://每日小结
                StudentNoduleListActivity.newInstance(getActivity(), PrefsUtil.getString(getContext(), "st_id"));
                break;
            case R.id.tv_sel_school:
                // 切换学生
                if (!PrefsUtil.getString(getContext(), "st_id").equals("0")) {
                    showGroupListPopupWindow();
                }
                break;
            case R.id.message_click:
                //跳转到通知列表
                startActivity(new Intent(getContext(), MessageListActivity.class));

                break;
            case R.id.tv_czkt:
                //成长课堂
                IntentUtil.get().goActivity(getActivity(), StudyActivity.class);
                break;
            case R.id.tv_fzlc:
            case R.id.fdlc_tv:
                CoachingProcessActivity.newInstance(getActivity(), "");
                break;
            case R.id.tv_xxxgyc:
                IntentUtil.get().goActivity(getActivity(), GoodsStudentHabitActivity.class);
                break;
            case R.id.tv_jf:
                StudentIntegralActivity.newInstance(getActivity(), PrefsUtil.getUserId(getContext()));
                break;
            case R.id.feedback_tv:
                startActivity(new Intent(getContext(), FeedBackListActivity.class));

                break;

        }
    }

    /**
     * The response arrives as a raw JSON string and is parsed here with Gson into NoRead. The dot
     * shows when the unread count is above zero and hides at zero or below. Any exception during
     * parsing or reading the nested data is caught and printed, leaving the dot's visibility as it
     * was.
     */
    private void getMessage() {
        APIManager.getInstance().getNoReadCount(getActivity(), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String object) {

                try {
                    NoRead noRead = new Gson().fromJson(object, NoRead.class);
                    if (noRead.getData().getNo_read_count() > 0) {
                        red_point_view.setVisibility(View.VISIBLE);
                    } else {
                        red_point_view.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject main) {

            }
        });
    }

    /**
     * The grid adapter starts with an empty list and setListData supplies the tiles. Because
     * setListData reads "st_id", the tile set matches the selection state at the time initView
     * runs.
     */
    private void initParentAdepter() {
        parentsTitleAdapter = new ParentsTitleAdapter(getActivity(), new ArrayList<>(), R.layout.child_item);
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_list.setAdapter(parentsTitleAdapter);
        parentsTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The item is taken from the adapter's current data by position rather than from
                // the callback's object argument.
                ParentTitleListBean parentTitleListBean = parentsTitleAdapter.getDatas().get(position);
                jussageSkip(parentTitleListBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        setListData();
    }

    /**
     * Routes on the exact label text, so every label set in setListData must match a case here; a
     * label with no case does nothing. Some entries behave differently from the matching buttons
     * in onViewClicked. The "家校沟通" tile opens XzHomeSchoolCommuListActivity with an empty "cid"
     * rather than FacultyListActivity. The "学生档案" tile passes "st_id" as the "id" extra.
     */
    private void jussageSkip(ParentTitleListBean tile) {
        switch (tile.getName()) {
            case "考勤":
                BannerWebViewActivity.newInstance(getActivity(), "考勤情况", Global.HeaderHOST + "/home/student_sign/index?st_id="
                        + PrefsUtil.getString(getContext(), "st_id"));
                break;
            case "成长课堂":
                //成长课堂
                IntentUtil.get().goActivity(getActivity(), StudyActivity.class);

                break;
            case "学霸习惯":
                IntentUtil.get().goActivity(getActivity(), GoodsStudentHabitActivity.class);
                break;
            case "学生档案":
                startActivity(new Intent(getActivity(), StudentFileListActivity.class).putExtra("id", PrefsUtil.getString(getContext(), "st_id")));

                break;
            case "作业情况":
                //作业情况
                TaskListActivity.newInstance(getActivity(), PrefsUtil.getString(getContext(), "st_id"));

                break;
            case "考试成绩":
                ScoreStatisticsListActivity.newInstance(getActivity(), PrefsUtil.getString(getContext(), "st_id"));

                break;
            case "成长日志":
                StudentNoduleListActivity.newInstance(getActivity(), PrefsUtil.getString(getContext(), "st_id"));
                break;
            case "家长积分":
                StudentIntegralActivity.newInstance(getActivity(), PrefsUtil.getUserId(getContext()));
                break;
            case "家校沟通":
                Intent intent = new Intent(getActivity(), XzHomeSchoolCommuListActivity.class);
                intent.putExtra("cid", "");
                startActivity(intent);
                break;
            case "调查问卷":
                IntentUtil.get().goActivity(getActivity(), QuestionnaireListActivity.class);
                break;
            case "意见反馈":
                startActivity(new Intent(getContext(), FeedBackListActivity.class));
                break;
            case "辅导流程":
                CoachingProcessActivity.newInstance(getActivity(), "");
                break;
            case "学习动力测试":
                startActivity(new Intent(getActivity(), LearningDynamicTestActivity.class));
                break;

        }
    }


    /**
     * With no child selected the grid gets four tiles that need no student id. With a child it
     * gets twelve, which fill exactly three rows of the four-column grid. List order is display
     * order, left to right and then down.
     */
    private void setListData() {
        List<ParentTitleListBean> list = new ArrayList<>();
        if (PrefsUtil.getString(getContext(), "st_id").equals("0")) {
            // 没有选中的孩子
            ParentTitleListBean integralTile = new ParentTitleListBean();
            integralTile.setDrawableId(R.mipmap.integral);
            integralTile.setName("家长积分");


            ParentTitleListBean habitTile = new ParentTitleListBean();
            habitTile.setDrawableId(R.mipmap.learning_habits);
            habitTile.setName("学霸习惯");

            ParentTitleListBean growthClassTile = new ParentTitleListBean();
            growthClassTile.setDrawableId(R.mipmap.growth_class);
            growthClassTile.setName("成长课堂");

            ParentTitleListBean coachingTile = new ParentTitleListBean();
            coachingTile.setDrawableId(R.mipmap.tutoringprocess);
            coachingTile.setName("辅导流程");

            list.add(integralTile);
            list.add(habitTile);
            list.add(growthClassTile);
            list.add(coachingTile);

        } else {
            // 选中
            ParentTitleListBean attendanceTile = new ParentTitleListBean();
            attendanceTile.setDrawableId(R.mipmap.attendanceofstudents);
            attendanceTile.setName("考勤");

            ParentTitleListBean scoreTile = new ParentTitleListBean();
            scoreTile.setDrawableId(R.mipmap.evaluation);
            scoreTile.setName("考试成绩");

            ParentTitleListBean integralTile = new ParentTitleListBean();
            integralTile.setDrawableId(R.mipmap.integral);
            integralTile.setName("家长积分");

            ParentTitleListBean communicationTile = new ParentTitleListBean();
            communicationTile.setDrawableId(R.mipmap.communication);
            communicationTile.setName("家校沟通");

            ParentTitleListBean homeworkTile = new ParentTitleListBean();
            homeworkTile.setDrawableId(R.mipmap.operation_condition);
            homeworkTile.setName("作业情况");

            ParentTitleListBean growthLogTile = new ParentTitleListBean();
            growthLogTile.setDrawableId(R.mipmap.daily_summary);
            growthLogTile.setName("成长日志");

            ParentTitleListBean habitTile = new ParentTitleListBean();
            habitTile.setDrawableId(R.mipmap.learning_habits);
            habitTile.setName("学霸习惯");


            ParentTitleListBean questionnaireTile = new ParentTitleListBean();
            questionnaireTile.setDrawableId(R.mipmap.questionnaire);
            questionnaireTile.setName("调查问卷");

            ParentTitleListBean studentFileTile = new ParentTitleListBean();
            studentFileTile.setDrawableId(R.mipmap.student_files);
            studentFileTile.setName("学生档案");

            ParentTitleListBean feedbackTile = new ParentTitleListBean();
            feedbackTile.setDrawableId(R.mipmap.feedback);
            feedbackTile.setName("意见反馈");


            ParentTitleListBean dynamicTestTile = new ParentTitleListBean();
            dynamicTestTile.setDrawableId(R.mipmap.learningmotivationtest);
            dynamicTestTile.setName("学习动力测试");

            ParentTitleListBean growthClassTile = new ParentTitleListBean();
            growthClassTile.setDrawableId(R.mipmap.growth_class);
            growthClassTile.setName("成长课堂");
            list.add(attendanceTile);
            list.add(scoreTile);
            list.add(integralTile);
            list.add(communicationTile);
            list.add(homeworkTile);
            list.add(growthLogTile);
            list.add(habitTile);
            list.add(questionnaireTile);
            list.add(studentFileTile);
            list.add(feedbackTile);
            list.add(dynamicTestTile);
            list.add(growthClassTile);

        }

        // Replaces whatever tiles the adapter held; the click handler then reads from this list by
        // position.
        parentsTitleAdapter.setDatas(list);
    }

    /**
     * 家长端首页小标题
     */
    public class ParentsTitleAdapter extends CommonAdapter<ParentTitleListBean> {


        public ParentsTitleAdapter(Context context, List<ParentTitleListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Each tile shows its label in the item's tv_jxgt text view and its icon in head_icon,
         * both looked up inside the child_item layout.
         */
        @Override
        public void convert(ViewHolder holder, ParentTitleListBean item) {
            TextView tv_name = holder.getView(R.id.tv_jxgt);
            tv_name.setText(item.getName());
            ImageView iv_head_icon = holder.getView(R.id.head_icon);
            iv_head_icon.setImageResource(item.getDrawableId());
        }

    }
}
