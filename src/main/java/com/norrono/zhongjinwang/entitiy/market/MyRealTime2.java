package com.norrono.zhongjinwang.entitiy.market;

/**
 * 实时行情,资讯页只把它当字段类型
 */
public class MyRealTime2 {
}
