/*
 * One record under data: a person's username and avatar, a count and total_price for the span from
 * start_time to end_time, and a list of entries. Each entry holds a pay_price and a create_time.
 * All values, counts and prices included, are strings, so doing arithmetic on them takes parsing
 * first.
 */
package com.yd.dscx.bean;

import java.util.List;

public class XzSalesDetialBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String avatar;
        private String count;
        private String total_price;
        private String start_time;
        private String end_time;
        private List<ListBean> list;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCount() {
            return count;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One entry of list; pay_price is a string, just as total_price is.
         */
        public static class ListBean {
            private String pay_price;
            private String create_time;

            public String getPay_price() {
                return pay_price;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
