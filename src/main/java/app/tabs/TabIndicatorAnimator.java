package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator {
	public final int mode;
	public TabIndicatorAnimator(int mode) {
		super();
		this.mode=mode;
	}
	// mode 0 stretches the indicator between the two tabs, any other mode fades it from one tab to the other
	public final void updateIndicatorForOffset(TabLayout tabLayout,View view,View view2,float f,Drawable drawable){
		switch(mode){
			case 0:
				RectF startBounds=calculateIndicatorWidthForTab(tabLayout,view);
				RectF endBounds=calculateIndicatorWidthForTab(tabLayout,view2);
				float sin;
				float cos;
				// Moving right, the right edge leads along a sine curve and the left edge trails
				// along 1 − cosine; moving left, the roles swap. At f = 0.5 the leading edge is
				// about 71% of the way and the trailing edge about 29%.
				if(startBounds.left<endBounds.left){
					sin=(float)(1.0-Math.cos(f*3.141592653589793/2.0));
					cos=(float)Math.sin(f*3.141592653589793/2.0);
				}
				else{
					sin=(float)Math.sin(f*3.141592653589793/2.0);
					cos=(float)(1.0-Math.cos(f*3.141592653589793/2.0));
				}
				drawable.setBounds(AnimationUtils.lerp((int)startBounds.left,(int)endBounds.left,sin),drawable.getBounds().top,AnimationUtils.lerp((int)startBounds.right,(int)endBounds.right,cos),drawable.getBounds().bottom);
				return;
			default:
				// The bounds jump from view to view2 at f = 0.5, where the fade-out range ends and
				// the fade-in range starts.
				RectF bounds=calculateIndicatorWidthForTab(tabLayout,f<0.5F?view:view2);
				float alpha=f<0.5F?AnimationUtils.lerp(1.0F,0.0F,0.0F,0.5F,f):AnimationUtils.lerp(0.0F,1.0F,0.5F,1.0F,f);
				drawable.setBounds((int)bounds.left,drawable.getBounds().top,(int)bounds.right,drawable.getBounds().bottom);
				// Alpha in 0..1 is scaled to the Drawable's 0..255 range.
				drawable.setAlpha((int)(alpha*255.0F));
		}
	}
	// Material's TabIndicatorInterpolator (package-private, as are its calculateIndicatorWidthForTab and the tab
	// view's content size) gives the indicator the whole tab, or, when the indicator fits the content, the tab's
	// visible children around the tab's centre, at least 24dp wide. The same from public calls:
	static RectF calculateIndicatorWidthForTab(TabLayout tabLayout,View tab){
		if(tab==null){
			return new RectF();
		}
		if(!tabLayout.isTabIndicatorFullWidth()&&tab instanceof TabLayout.TabView){
			TabLayout.TabView tabView=(TabLayout.TabView)tab;
			boolean found=false;
			int left=0,right=0,top=0,bottom=0;
			for(int i=0;i<tabView.getChildCount();i++){
				View child=tabView.getChildAt(i);
				if(child.getVisibility()==View.VISIBLE){
					left=found?Math.min(left,child.getLeft()):child.getLeft();
					right=found?Math.max(right,child.getRight()):child.getRight();
					top=found?Math.min(top,child.getTop()):child.getTop();
					bottom=found?Math.max(bottom,child.getBottom()):child.getBottom();
					found=true;
				}
			}
			int contentWidth=right-left;
			int contentHeight=bottom-top;
			int minWidth=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,tabView.getContext().getResources().getDisplayMetrics());
			if(contentWidth<minWidth){
				contentWidth=minWidth;
			}
			int centerX=(tabView.getLeft()+tabView.getRight())/2;
			int centerY=(tabView.getTop()+tabView.getBottom())/2;
			return new RectF(centerX-contentWidth/2,centerY-contentHeight/2,centerX+contentWidth/2,centerY+contentHeight/2);
		}
		return new RectF(tab.getLeft(),tab.getTop(),tab.getRight(),tab.getBottom());
	}
}
