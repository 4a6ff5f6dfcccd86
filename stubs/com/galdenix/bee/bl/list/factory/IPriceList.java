/*
 * Stand-in for the host's price list (not to be had): the price of an item for a partner.
 */
package com.galdenix.bee.bl.list.factory;

import com.galdenix.bee.bl.Price;

import java.math.BigDecimal;

public interface IPriceList {

    Price getPrice_BP(String crcid, String itemid, BigDecimal qty, String unit, String bpid);
}
