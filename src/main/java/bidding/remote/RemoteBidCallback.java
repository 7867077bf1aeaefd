/*
 * Receives the parsed bids, or null, when a remote auction ends.
 */
package bidding.remote;

import jnjs.bidding.auction.BidResultParser;

import java.util.List;

public interface RemoteBidCallback {
    public void onAuctionBack(List<BidResultParser> responseList);
}
