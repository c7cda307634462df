/*
 * One summary under data for the span from start_time to end_time: an overall count and
 * total_price, a last_month_comparison string, and a list of per-person rows. Each row repeats
 * count and total_price for one uid, with its username and avatar, so the rows break down the
 * top-level totals by person.
 */
package com.yd.dscx.bean;

import java.util.List;

public class XzSalesListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String last_month_comparison;
        private String start_time;
        private String end_time;
        private String total_price;
        private String count;
        private List<ListBean> list;

        public String getLast_month_comparison() {
            return last_month_comparison;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A per-person row. uid is a string here, unlike the int ids in some other beans, and its
         * count and total_price are strings as well.
         */
        public static class ListBean {
            private String uid;
            private String username;
            private String avatar;
            private String count;
            private String total_price;

            public String getUid() {
                return uid;
            }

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
        }
    }
}
