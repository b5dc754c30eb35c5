package com.norrono.zhongjinwang.adapter.market;

import android.widget.BaseAdapter;

/**
 * 行情的适配器,资讯页只把它当字段类型
 */
public abstract class HomeTopAdapter extends BaseAdapter {
}
