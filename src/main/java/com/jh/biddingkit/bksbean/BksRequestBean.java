/*
 * Top-level request holding a list of name-and-request pairs, filled in place through its getter.
 */
package com.jh.biddingkit.bksbean;

import java.util.ArrayList;
import java.util.List;

/**
 * BKS 竞价请求：每个竞价方一条 bidder_data
 */
public class BksRequestBean {
    private List<BksBidderNameBean> bidder_data = new ArrayList<>();

    public List<BksBidderNameBean> getBidder_data() {
        return bidder_data;
    }
}
