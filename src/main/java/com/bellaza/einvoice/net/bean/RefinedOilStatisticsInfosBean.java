/*
 * Holds a state code, a message, a latest update time and a list of monthly rows. Each row gives
 * the initial, period and ending quantities for one catalog code, all as strings.
 */
package com.bellaza.einvoice.net.bean;

import java.util.List;

public class RefinedOilStatisticsInfosBean {

    /**
     * A boxed Integer, so it is null when not set.
     */
    public Integer State;
    public String Msg;
    public String LatestUpdateTime;

    public List<RefinedOilStatisticsInfoBean> rows;


    public class RefinedOilStatisticsInfoBean{

        public String Year;
        public String Month;
        public String CatalogCode;
        public String CatalogName;
        public String InitialQuantity;
        public String InitialLockedQuantity;
        public String PeriodIncreasedQuantity;
        public String PeriodDecreasedQuantity;
        public String PeriodUnlockedQuantity;
        public String PeriodLockedQuantity;
        public String EndingQuantity;
        public String EndingLockedQuantity;
    }
}
