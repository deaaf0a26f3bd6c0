/*
 * A tab header: a row of equal-width text tabs, each with an unread dot, above an underline that
 * slides to the selected tab. setData must run first; it stores the labels, total width and line
 * width, then builds the views and fills mCheckedList, mViewList and pointList in tab order. A tab
 * tap is only reported through OnTopIndicatorListener, and the view changes its selection only
 * when setTabsDisplay is called. That method updates checked state, bold text and clickability,
 * then animates the underline from lastIndex to the new tab. refreshTab and setCountList change
 * labels and dots in place afterwards.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.MessageUnread;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TopIndicator  extends LinearLayout {
    private View mUnderLine;//底部滑动横线
    private int mUnderLineWidth;//横线宽度
    /**
     * Pixel offset of the selected tab from the first one, select * itemWidth; it is added to the
     * base margin when the animation ends.
     */
    private int mUnderLineFromX = 0;//横线从哪个位置开始
    private List<CheckedTextView> mCheckedList = new ArrayList<>();//存储tab的文字控件
    private List<View> mViewList = new ArrayList<>();//存储tab的布局
    private List<ImageView> pointList = new ArrayList<>();//红点小圆点
    private List<String> mLabels; //存储文字
    /**
     * Starts at 0, which matches the first tab that init marks as checked.
     */
    private int lastIndex; //滑动之前选中的item的下标
    private int leftMargin; //第一次显示横线时，从去左边的距离
    private int viewWidth;
    /**
     * Width of one tab: the total width given to setData divided by the label count, using integer
     * division.
     */
    private int itemWidth;
    private OnTopIndicatorListener mTabListener;  //点击监听事件

    public TopIndicator(Context context) {
        super(context);
    }

    public TopIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * topIndicator数据
     *
     * @param list
     */
    public void setData(Context context ,List<String> list,int width, int lineWidth) {
        mLabels = list;
        viewWidth = width;
        mUnderLineWidth = lineWidth;
        init(context,list,width,lineWidth);
    }

    public void setBackground(int color){
        setBackgroundColor(color);
    }

    /**
     * 设置小红点是否显示
     *
     * @param unread
     */
    public void setCountList(MessageUnread unread) {
       // A null unread leaves every dot as it is. Tabs 0, 1 and 2 follow the production, project
       // and publish counts, and a dot shows only for a count above zero. Tabs past index 2 are
       // not touched.
       if (unread!=null){
           for (int i = 0; i < pointList.size(); i++) {
               if (i==0){
                   if (unread.getProductionMsgCount()>0){
                       pointList.get(i).setVisibility(VISIBLE);
                   }else {
                       pointList.get(i).setVisibility(GONE);
                   }
               }
               if (i==1){
                   if (unread.getProjectMsgCount()>0){
                       pointList.get(i).setVisibility(VISIBLE);
                   }else {
                       pointList.get(i).setVisibility(GONE);
                   }
               }
               if (i==2){
                   if (unread.getPublishMsgCount()>0){
                       pointList.get(i).setVisibility(VISIBLE);
                   }else {
                       pointList.get(i).setVisibility(GONE);
                   }
               }
           }
       }
    }

    private void init(final Context context,final List<String> list,final int width, int lineWidth){
        //设置Orientation布局方向，默认是水平
        setOrientation(VERTICAL);
        // 每个tab的宽度
        itemWidth = width / list.size();
        /**
         * 底部滑动横线
         */
        mUnderLine = new View(context);
        mUnderLine.setBackgroundResource(R.drawable.underline);
        // The underline is lineWidth wide and 2dp tall, and its left margin centres it in the
        // first tab; e.g. width 1080, three labels and lineWidth 60 give itemWidth 360 and a
        // margin of (360-60)/2 = 150.
        LayoutParams mLp = new LayoutParams(lineWidth,DensityUtil.dip2px(getContext(),2));
        mLp.leftMargin= (width/list.size() - lineWidth)/2;
        leftMargin= (itemWidth - lineWidth)/2;
        /**
         * 设置tavView的的布局
         */
        LinearLayout topLayout = new LinearLayout(context);
        LayoutParams tabLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // All tabs share one params object with weight 1, so the row splits its width equally
        // among them.
        LayoutParams weightLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        weightLp.weight = 1;
        weightLp.gravity= Gravity.CENTER;
        for (int i = 0; i < list.size(); i++) {
            View itemView = inflater.inflate(R.layout.top_indicator_item,null);
            CheckedTextView item_name = (CheckedTextView)itemView.findViewById(R.id.item_name);
            ImageView imageView = (ImageView)itemView.findViewById(R.id.point);
            //设置文字
            item_name.setText(list.get(i));
            topLayout.addView(itemView,weightLp);
            final int position = i;
            // The tag holds the tab index that setTabsDisplay compares against the selected index.
            item_name.setTag(position);
            mCheckedList.add(item_name);
            mViewList.add(itemView);
            pointList.add(imageView);
            //tab点击事件监听器
            itemView.setOnClickListener(view -> {
                if(mTabListener != null){
                    mTabListener.onIndicatorSelected(position);
                }
            });

            if(i==0){
                //默认第一项被选中
                item_name.setChecked(true);
                //第一项被选中时字体为加粗的
                item_name.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                //否则都是非选中状态
                item_name.setChecked(false);
                //非当前选中
                item_name.setTypeface(Typeface.DEFAULT);
            }
        }
        // The order of these two calls fixes the vertical layout: tab row first, underline below
        // it.
        addView(topLayout, tabLp);
        addView(mUnderLine,mLp);
    }
    /**
     * 刷新tab
     */

    public void refreshTab(List<String> labels){

        Log.e("top","list"+labels.size());
        for (int i = 0; i < getChildCount(); i++) {
            // Only the tab row is a LinearLayout child; the underline is a plain View and is
            // skipped. Labels are matched to tabs by position.
            if(getChildAt(i) instanceof LinearLayout){
                LinearLayout view = (LinearLayout)getChildAt(i);
                for (int p = 0; p < view.getChildCount(); p++) {
                    View itemView = view.getChildAt(p);
                    // A labels list shorter than the tab count throws here for each extra tab. The
                    // exception is printed, and those tabs keep their old text.
                    try {
                        CheckedTextView textView = (CheckedTextView)itemView.findViewById(R.id.item_name);
                        textView.setText(labels.get(p));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * 设置tab的显示与不显示
     * @param select  当前选中的Tab的下标
     */
    public void setTabsDisplay(int select) {
        //遍历存放的字数组的长度的次数
        int size = mCheckedList.size();
        for (int i = 0; i < size; i++) {
            final CheckedTextView view = mCheckedList.get(i);
            int position = (Integer)view.getTag();
            if(position == select){
                //设置此项的状态为被选中
                view.setChecked(true);
                //当前选中时为加粗
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                //设置此项的状态为非被选中状态
                view.setChecked(false);
                //默认非选中
                view.setTypeface(Typeface.DEFAULT);
            }
        }
        for (int i = 0; i < mViewList.size(); i++) {
            View view = mViewList.get(i);
            //点击item当前项，设置为不能点击
            if(i == select){
                view.setClickable(false);
            }else {
                view.setClickable(true);
            }
        }
        //选中某个item后，对应下面的横线也要跟着移动
        doUnderLineAnimation(select);
    }

    /**
     * 底部横线的移动动画
     * @param select
     */
    private void doUnderLineAnimation(int select) {
        //点击的是已经被选中的item就返回，不用移动
        if (lastIndex == select) return;
        //使用TranslateAnimation做动画，参数：fromXDelta 这个参数表示动画开始的点离当前View X坐标上的差值
        //toXDelta, 这个参数表示动画结束的点离当前View X坐标上的差值
        //fromYDelta 这个参数表示动画开始的点离当前View Y坐标上的差值
        //toYDelta, 这个参数表示动画结束的点离当前View Y坐标上的差值
        TranslateAnimation animation = new TranslateAnimation(0,itemWidth*(select - lastIndex),0,0);
        //动画效果，先快速，后减速，符合物理情况下的动画效果
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        //动画结束后保持在结束位置
        animation.setFillAfter(true);
        //动画持续时间
        animation.setDuration(150);
        //动画的监听事件
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后按当前选中位置重新设置横线的左边距
                LayoutParams lp = new LayoutParams(mUnderLineWidth, DensityUtil.dip2px(getContext(),2));
                // This runs after doUnderLineAnimation has already stored the new tab's offset in
                // mUnderLineFromX. The base margin plus that offset places the line under the
                // selected tab once the animation is cleared.
                lp.leftMargin = (viewWidth/mLabels.size() - mUnderLineWidth)/2 + mUnderLineFromX;
                // The fill-after translation is cleared before the new margin is applied, so the
                // line is not shifted twice.
                mUnderLine.clearAnimation();//清楚动画
                mUnderLine.setLayoutParams(lp);//重新设置底部横线
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //开始动画
        mUnderLine.startAnimation(animation);
        mUnderLineFromX = select * itemWidth;
        //刷新当前选中item的位置
        lastIndex = select;
    }


    public void setOnTopIndicatorListener(OnTopIndicatorListener tabListener) {
        this.mTabListener = tabListener;
    }
    public interface OnTopIndicatorListener{
        void onIndicatorSelected(int index);
    }
}
