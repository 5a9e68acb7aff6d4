package com.welvovia.youdownload.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import mivevan.OnFinishedListener;
import mivevan.StringUtils;
import mivevan.FieldTextWatcher;
import mivevan.FieldFiller;

public class ClearableEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener,FieldFiller{
	private Drawable clearIcon;
	private OnFinishedListener clearListener;
	private OnFocusChangeListener focusListener;
	private OnTouchListener touchListener;
		
	public ClearableEditText(Context context) {
		super(context);
		init();
	}
	
	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		// Index 2 is the right-hand compound drawable, such as one set in layout XML; the system
		// icon is used when none is set.
		clearIcon = getCompoundDrawables()[2];//Your clean icon
		//No icon, use default
		if(clearIcon == null){
			clearIcon = getResources().getDrawable(android.R.drawable.presence_offline);
			
		}
		// Bounds must be set here because setCompoundDrawables draws each drawable with the bounds
		// it already has.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearVisible(false);
		//keep our own listeners, the user ones are forwarded
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(new FieldTextWatcher(this,this));
	}


	@Override
	public void fillField(EditText v, String text) {
		// The icon changes only while focused, so text set while the field is unfocused leaves it
		// hidden.
		if(isFocused()){
			setClearVisible(StringUtils.isNotEmpty(text));
		}
				
	}
	
	protected void setClearVisible(boolean show){
		Drawable icon = (show) ? clearIcon : null;
		// The left, top and bottom drawables are kept, and only the right one is replaced.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			setClearVisible(StringUtils.isNotEmpty(getText()));
		}else{
			setClearVisible(false);
		}
		if(focusListener != null){
			focusListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Taps are checked only while the icon is showing.
		if(getCompoundDrawables()[2] != null){
			// The hit area is every x past the width minus right padding minus icon width; for a
			// 400 px field with 16 px padding and a 48 px icon, that is x > 336.
			boolean tapped = event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth();
			if(tapped){
				if(event.getAction() == MotionEvent.ACTION_UP){
					this.setText("http://");
					setSelection(getText().length());
					if(clearListener != null){
						clearListener.onFinished();
					}
				}
				// Every event in the icon area, down and move included, is consumed so other
				// handling does not see it, but only ACTION_UP resets the text.
				return true;
			}
		}
		if(touchListener != null){
			return touchListener.onTouch(v, event);
		}else{
			return false;
		}
	}
	
	public void setListener(OnFinishedListener clearListener){
		this.clearListener = clearListener;
	}
	
	/**
	 * The user listener is stored, not installed; onFocusChange calls it after updating the icon.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l){
		this.focusListener = l;
	}
	
	@Override
	public void setOnTouchListener(OnTouchListener l){
		this.touchListener = l;
	}
	
}
