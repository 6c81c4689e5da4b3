package com.mineza.sollelin.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older screens. onCreate registers the screen, sets the view the screen builds, then
 * runs initView, initData, initListener and initObserver; onDestroy unregisters it. Screens name
 * these hooks differently, so each hook has one real name and its other names call down a chain
 * to it: a screen overrides whichever name it uses.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addToStack();
        View view = createContentView(savedInstanceState);
        if (view != null) setContentView(view);
        initView();
        initData();
        initListener();
        initObserver();
    }

    @Override
    protected void onDestroy() {
        removeFromStack();
        super.onDestroy();
    }

    public View createContentView(Bundle savedInstanceState) { return getContentView(savedInstanceState); }
    public View getContentView(Bundle savedInstanceState) { return initContentView(savedInstanceState); }
    public View initContentView(Bundle savedInstanceState) { return createView(savedInstanceState); }
    public View createView(Bundle savedInstanceState) { return getLayoutView(savedInstanceState); }
    public View getLayoutView(Bundle savedInstanceState) { return null; }

    public void addToStack() { registerActivity(); }
    public void registerActivity() { register(); }
    public void register() { addToActivityList(); }
    public void addToActivityList() { addToActivityStack(); }
    public void addToActivityStack() { onPrepareByAll(); }
    public void onPrepareByAll() {}

    public void removeFromStack() { unregisterActivity(); }
    public void unregisterActivity() { unregister(); }
    public void unregister() { removeFromActivityList(); }
    public void removeFromActivityList() { removeFromActivityStack(); }
    public void removeFromActivityStack() { onRelease(); }
    public void onRelease() {}

    public void initView() { onReady(); }
    public void onReady() {}
    public void initData() {}
    public void initListener() { initListeners(); }
    public void initListeners() { bindListeners(); }
    public void bindListeners() {}
    public void initObserver() {}
}
