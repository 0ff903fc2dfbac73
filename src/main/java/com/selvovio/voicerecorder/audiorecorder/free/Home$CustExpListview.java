package com.selvovio.voicerecorder.audiorecorder.free;

import android.content.Context;
import android.widget.ExpandableListView;

public class Home$CustExpListview extends ExpandableListView{

	public Home$CustExpListview(Home home, Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs and caps the list at 960x600 pixels, AT_MOST, regardless of
		// screen density.
		int widthSpec = MeasureSpec.makeMeasureSpec(960,
		        MeasureSpec.AT_MOST);
		int heightSpec = MeasureSpec.makeMeasureSpec(600,
		        MeasureSpec.AT_MOST);
		         super.onMeasure(widthSpec, heightSpec);
		         
		    }
	
	

}
