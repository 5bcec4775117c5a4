/*
 * Receives the AdFormat id of an ad that granted a reward.
 */
package com.ixtatro

interface IEventDispatcher {
    fun onUserEarnedReward(adFormatId: Int)
}
