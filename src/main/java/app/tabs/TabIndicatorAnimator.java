package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.TabIndicatorInterpolator {
	public final int mode;
	public TabIndicatorAnimator(int mode) {
		super();
		this.mode=mode;
	}
	// mode 0 stretches the indicator between the two tabs, any other mode fades it from one tab to the other
	@Override
	public final void updateIndicatorForOffset(TabLayout tabLayout,View view,View view2,float f,Drawable drawable){
		switch(mode){
			case 0:
				RectF startBounds=com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout,view);
				RectF endBounds=com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout,view2);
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
				RectF bounds=com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout,f<0.5F?view:view2);
				float alpha=f<0.5F?AnimationUtils.lerp(1.0F,0.0F,0.0F,0.5F,f):AnimationUtils.lerp(0.0F,1.0F,0.5F,1.0F,f);
				drawable.setBounds((int)bounds.left,drawable.getBounds().top,(int)bounds.right,drawable.getBounds().bottom);
				// Alpha in 0..1 is scaled to the Drawable's 0..255 range.
				drawable.setAlpha((int)(alpha*255.0F));
		}
	}
}
