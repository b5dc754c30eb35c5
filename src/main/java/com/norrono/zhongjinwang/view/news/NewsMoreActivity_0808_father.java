/*
 * Shows the fixed list of news category titles as a grid, highlights the title whose index arrived
 * in the launching Intent, and returns the index of the title the user taps. setContentView reads
 * the "myCheckedId" extra, and the adapter compares it with each position when it binds a cell. A
 * tap stores the index through NewsController, sets RESULT_OK with a "position" extra and
 * finishes. The close button finishes without setting a result. Day or night colours come from
 * AboutController.
 */
package com.norrono.zhongjinwang.view.news;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.controller.NewsController;
import com.norrono.zhongjinwang.view.about.BaseActivity;

public class  NewsMoreActivity_0808_father extends BaseActivity implements View.OnClickListener {

    /**
     * The position of each title is the index that is stored and returned, and getCount uses this
     * length, so the grid has twelve cells in this order.
     */
    public static String[] tabTitle = new String[]{
            "全球", "热点", "要闻", "股票", "基金", "贵金属", "外汇", "原油", "行业", "曝光", "观察", "政策 "
    };
    private GridView gv_news_title;
    /**
     * Index of the highlighted title. getView compares every bound position with it.
     */
    private int myCheckedId;
    private Button newsw_more_close;
    private LinearLayout ll_bg;

    /**
     * Clearing isClick here lets taps work again when the activity is shown once more.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isClick){
            isClick = false;
        }
    }

    /**
     * Set by the first title tap so that later taps do nothing before finish takes effect.
     */
    private boolean isClick =false;

    /**
     * Cached in each cell's tag so that recycled cells skip the findViewById lookup.
     */
    private static class ViewHolder{
        RadioButton titleName;
    }

    private void initView(){
        ll_bg = (LinearLayout)findViewById(R.id.ll_bg);
        gv_news_title = (GridView)findViewById(R.id.gv_news_title);
        gv_news_title.setAdapter(new NewsTitleGridViewAdapter());
        newsw_more_close = (Button)findViewById(R.id.newsw_more_close);
        newsw_more_close.setOnClickListener(this);
        // Night mode is checked once here for the page background and the close button. The grid
        // cells check it again on every bind.
        if(AboutController.getNightModle(this)){
            ll_bg.setBackgroundColor(getResources().getColor(R.color.black_news_top_title_bg));
            newsw_more_close.setBackground(getResources().getDrawable(R.drawable.news_more_close_night));
        }else{
            ll_bg.setBackgroundColor(getResources().getColor(R.color.white));
            newsw_more_close.setBackground(getResources().getDrawable(R.drawable.news_more_close));
        }
    }

    /**
     * Keeps the position it was built with, so a tap reports the cell it was bound to.
     */
    class MyRbClick implements View.OnClickListener{
        private int position;
        public MyRbClick(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            Log.d("NewsMoreActivity","点击的position》》》》》》》》》》》》:"+position + "  点击的文字 "+tabTitle[position]);
            Log.d("NewsMoreActivity2","点击的position》》》》》》》》》》》》:"+ position + "  点击的文字 "+tabTitle[position]);
            Log.d("NewsMoreActivity","onClick 0:"+isClick);
            // Only the first tap records the index, sets the result and finishes. Any tap after
            // that is ignored until onResume clears the flag.
            if (!isClick){
                Log.d("NewsMoreActivity","onClick 1:"+isClick);
                isClick =true;
                Log.d("NewsMoreActivity","onClick 2:"+isClick);
                NewsController.setNewsMoreClickIndex(NewsMoreActivity_0808_father.this,position);
                setResult(RESULT_OK, new Intent().putExtra("position", position));
                finish();
            }
        }
    }

    private class NewsTitleGridViewAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public String getItem(int position) {
            return tabTitle[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.d("NewsMoreActivity","getView  电机的position:"+position + "  点击的文字 "+tabTitle[position]);
            ViewHolder holder;
            // A newly inflated cell gets the unselected style at once. A recycled cell reuses the
            // holder stored in its tag.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(NewsMoreActivity_0808_father.this).inflate(R.layout.grid_view_item_news_more,parent,false);
                holder.titleName = (RadioButton) convertView.findViewById(R.id.tv_title_name);
                if(AboutController.getNightModle(NewsMoreActivity_0808_father.this)) {
                    holder.titleName.setTextColor(getResources().getColor(R.color.shouye_text_night));
                    holder.titleName.setBackground(getResources().getDrawable(R.drawable.news_more_white_bg_unselect_night));
                }else{
                    holder.titleName.setTextColor(getResources().getColor(R.color.gray_news_more_text_unselect));
                    holder.titleName.setBackground(getResources().getDrawable(R.drawable.news_more_white_bg_unselect));
                }
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            holder.titleName.setText(getItem(position));
            // Both branches set the checked state, text colour and background, because a recycled
            // cell may still carry the style of another position. For example, with myCheckedId 3,
            // only position 3 is checked in red and every other cell is set back to grey, or to
            // the night colour.
            if (myCheckedId == position) {
                holder.titleName.setChecked(true);
                if(AboutController.getNightModle(NewsMoreActivity_0808_father.this)) {
                    holder.titleName.setTextColor(getResources().getColor(R.color.red_news_more_text_select));
                    holder.titleName.setBackground(getResources().getDrawable(R.drawable.news_more_white_bg_select_night));
                }else{
                    holder.titleName.setTextColor(getResources().getColor(R.color.red_news_top_title_bg));
                    holder.titleName.setBackground(getResources().getDrawable(R.drawable.news_more_white_bg_select));
                }
                myCheckedId = position;
            } else {
                holder.titleName.setChecked(false);
                if(AboutController.getNightModle(NewsMoreActivity_0808_father.this)) {
                    holder.titleName.setTextColor(getResources().getColor(R.color.shouye_text_night));
                    holder.titleName.setBackground(getResources().getDrawable(R.drawable.news_more_white_bg_unselect_night));
                }else{
                    holder.titleName.setTextColor(getResources().getColor(R.color.gray_news_more_text_unselect));
                    holder.titleName.setBackground(getResources().getDrawable(R.drawable.news_more_white_bg_unselect));
                }
            }

            // A fresh listener is attached on every bind, so a reused view reports its current
            // position and not an earlier one.
            holder.titleName.setOnClickListener(new MyRbClick(position));

            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, so it is the only id handled here.
        switch (v.getId()){
            case R.id.newsw_more_close:
                finish();
                break;
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_news_more);
        // If the extra is missing, the value defaults to 0, so the first title, "全球", is
        // highlighted.
        myCheckedId = getIntent().getIntExtra("myCheckedId",0);
    }

    @Override
    public void initWidget() {
        initView();
    }

}
