/*
 * Wrapper for the customer-service link model.
 */
package com.video.liuhenewone.bean.old

class KefuBean {
    /**
     * online_service holds the link.
     */
    data class DataBean(val online_service: String?)
}
