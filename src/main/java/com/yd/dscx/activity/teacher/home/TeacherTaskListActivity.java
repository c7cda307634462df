package com.yd.dscx.activity.teacher.home;

import android.content.Intent;

import com.yd.dscx.activity.headmaster.home.HistoryTaskActivity;

/**
 * 我的任务: the tasks given to this teacher, newest first, 10 a page, with the teacher's state of
 * each; the same list as HistoryTaskActivity (the server answers by role). A row opens
 * TeacherTaskDetialActivity with "id".
 */
public class TeacherTaskListActivity extends HistoryTaskActivity {

    @Override
    protected String title() {
        return "我的任务";
    }

    @Override
    protected Intent detail(String id) {
        return new Intent(this, TeacherTaskDetialActivity.class).putExtra("id", id);
    }
}
