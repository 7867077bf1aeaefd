package com.jh.biddingkit.bksbean;

import java.util.ArrayList;
import java.util.List;

/**
 * bks 竞价请求（Gson 按字段名序列化）
 */
public class BksRequestBean {
    private List<BksBidderNameBean> bidder_data = new ArrayList<>();

    public List<BksBidderNameBean> getBidder_data() {
        return bidder_data;
    }
}
