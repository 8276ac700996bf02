/*
 * A WebView whose edge-effect color can be set. Every constructor wraps the given context in
 * ContextWrapperEdgeEffect before passing it to WebView. init then takes the color from the
 * edgeeffect_color attribute, falling back to default_edgeeffect_color, and hands it to that
 * wrapper. setEdgeEffectColor casts getContext() back to the wrapper, so it relies on the view
 * having been built with it.
 */
package uk.co.belrevan.edgeeffectoverride;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EdgeEffectWebView extends WebView{
        public EdgeEffectWebView(Context context){
                // The shorter constructors chain down to the three-argument one, using the
                // platform webViewStyle as the default style.
                this(context, null);
        }

        public EdgeEffectWebView(Context context, AttributeSet attributeSet){
                this(context, attributeSet, android.R.attr.webViewStyle);
        }

        @SuppressWarnings("deprecation")
        public EdgeEffectWebView(Context context, AttributeSet attributeSet, int defStyle){
                // The wrapper has to go to super, because a view's context is fixed at
                // construction.
                super(new ContextWrapperEdgeEffect(context), attributeSet, defStyle);
                // Attributes and resources are read from the caller's own context, not from the
                // wrapper.
                init(context, attributeSet, defStyle);
        }

        @Deprecated
        @SuppressWarnings("deprecation")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public EdgeEffectWebView(Context context, AttributeSet attributeSet, int defStyle, boolean privateBrowsing){
                super(new ContextWrapperEdgeEffect(context),attributeSet, defStyle, privateBrowsing);
                init(context, attributeSet, defStyle);
        }

        private void init(Context context, AttributeSet attrs, int defStyle){
                int color=context.getResources().getColor(R.color.default_edgeeffect_color);
                if(attrs!=null){
                        // Values given in the XML attributes take precedence over those in the
                        // defStyle style.
                        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.EdgeEffectView, defStyle, 0);
                        color=a.getColor(R.styleable.EdgeEffectView_edgeeffect_color, color);
                        // After recycle the TypedArray must not be read again, so the color is
                        // taken out first.
                        a.recycle();
                }

                setEdgeEffectColor(color);
        }

        public void setEdgeEffectColor(int color){
                ((ContextWrapperEdgeEffect)getContext()).setEdgeEffectColor(color);
        }
}
