package com.quabeNor.zhuxinIntelligence.activity;

/**
 * Placeholder so that the code naming this screen compiles; the screen itself comes later.
 */
public class TaskListActivity extends BaseActivity {
}
