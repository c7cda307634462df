/*
 * Read-only holder nested three levels deep, data then register then title, info and qrcode_url,
 * so reaching the QR code URL means getData().getRegister().getQrcode_url(), and a null at either
 * outer level throws NullPointerException there.
 */
package com.yd.dscx.bean;

public class ShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RegisterBean register;

        public RegisterBean getRegister() {
            return register;
        }

        public static class RegisterBean {
            private String title;
            private String info;
            private String qrcode_url;

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }

            public String getQrcode_url() {
                return qrcode_url;
            }
        }
    }
}
