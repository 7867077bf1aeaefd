/*
 * Describes a reward as a non-null name paired with an integer amount.
 */
package com.pubmatic.sdk.common.ad;

import androidx.annotation.NonNull;

public interface Reward {
   @NonNull
   String getName();
   int getAmount();
}
