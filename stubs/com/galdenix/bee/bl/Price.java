/*
 * Stand-in for the host's price (not to be had): a list price.
 */
package com.galdenix.bee.bl;

import java.math.BigDecimal;

public class Price {

    private final BigDecimal listPrice;

    public Price(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }
}
