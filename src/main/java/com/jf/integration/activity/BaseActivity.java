/*
 * Common base for the app's screens: onCreate runs xUtils injection, installs the injected toolbar
 * as the action bar, hides its built-in title when a custom title view is present, makes the
 * status bar transparent, then calls the init and initView hooks. attachBaseContext passes the
 * context through MultiLanguageUtil first. onStart adds a back arrow that calls finish unless a
 * subclass returns false from isShowBacking. Navigation helpers pair startActivity and finish with
 * slide animations, and showMask keeps at most one progress mask in the field at a time.
 */
package com.jf.integration.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.jf.integration.R;
import com.jf.integration.layout.BaseDialog;
import com.jf.integration.layout.JFProgressDialog;
import com.jf.integration.util.MultiLanguageUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 所有Activity都继承于它
 * 
 */
public class BaseActivity extends AppCompatActivity {

	@ViewInject(R.id.toolbar)
	protected Toolbar mToolbar;
	
	protected Context mContext;
    protected BaseDialog mBaseDialog;
    protected JFProgressDialog maskDialog;
	@ViewInject(R.id.toolbar_title)
	protected TextView mToolbarTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs first so mToolbar and mToolbarTitle are set before they are checked
		// below; a layout without these ids leaves them null and the toolbar steps are skipped.
		x.view().inject(this);
		
		mContext = this;

		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
		}

		if (mToolbarTitle != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);

		// Subclasses get init before initView, and both run after injection, so injected views are
		// available in each.
		init();
		initView();
	}


	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
	}

	/**
	 * 显示遮罩进度条
	 */
	public JFProgressDialog showMask(String msg) {
		if (maskDialog != null) {
			cancelMask();
		}
		maskDialog = JFProgressDialog.show(this, msg, true, false);
		return maskDialog;
	}

	/**
	 * 取消遮罩进度条
	 */
	public void cancelMask() {
		if (maskDialog == null)
			return;
		maskDialog.dismiss();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (getToolbar() != null) {
			if (isShowBacking()) {
				showBack();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	protected boolean isShowBacking() {
		return true;
	}

	public Toolbar getToolbar() {
		return findViewById(R.id.toolbar);
	}

	/**
	 * 后退
	 */
	@Override
	public void finish() {
		super.finish();
		// finish and startFinishActivity play the slide-back pair; startAnimActivity plays the
		// opposite, forward pair.
		overridePendingTransition(R.anim.xpage_slide_in_left,R.anim.xpage_slide_out_right);
	}

	public void startFinishActivity(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.xpage_slide_in_left,R.anim.xpage_slide_out_right);
	}

	private void showBack() {
		getToolbar().setNavigationIcon(R.drawable.na_back);
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 前进
	 */
	public void startAnimActivity(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.xpage_slide_in_right,R.anim.xpage_slide_out_left);
	}


	
	protected void initView() {
		
	}

	protected void initConfig() {

	}
	
	protected void init() {
		
	}

}
