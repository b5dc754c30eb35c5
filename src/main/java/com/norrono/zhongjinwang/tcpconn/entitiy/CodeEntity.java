package com.norrono.zhongjinwang.tcpconn.entitiy;

/**
 * 行情代码,资讯页只把它当字段类型
 */
public class CodeEntity {
}
