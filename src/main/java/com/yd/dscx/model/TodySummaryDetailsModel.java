/*
 * Holds one day's summary as a tree of plain beans. The top level carries the day, sign-in and
 * sign-out strings, two performance texts, two int scores, a show flag, a list of habit entries
 * and a list of subjects. Each subject nests its own list of entries, each holding text, a
 * comment, a voice string and a list of image strings. No member does more than store and return a
 * value, so nothing here checks or fills a field. Getter and setter names keep the fields'
 * underscores (getSign_in), so they match the field names exactly.
 */
package com.yd.dscx.model;

import java.util.List;

public class TodySummaryDetailsModel {
    private String id;
    private String today;
    private String sign_in;
    private String sign_out;
    private String habit_performance;
    private String attention_performance;
    /**
     * A primitive int, so a record whose score was never set reads 0, not null; the same holds for
     * homework_score.
     */
    private int attention_score;
    private int homework_score;
    /**
     * Kept as a String rather than a boolean, and the class gives its values no meaning of its
     * own.
     */
    private String is_show;
    /**
     * Null until setHabit_list is called. The getter returns the stored list object itself, so a
     * caller's changes to that list show up here; subject and every nested list behave the same
     * way.
     */
    private List<HabitListBean> habit_list;
    private List<SubjectBean> subject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getSign_in() {
        return sign_in;
    }

    public void setSign_in(String sign_in) {
        this.sign_in = sign_in;
    }

    public String getSign_out() {
        return sign_out;
    }

    public void setSign_out(String sign_out) {
        this.sign_out = sign_out;
    }

    public String getHabit_performance() {
        return habit_performance;
    }

    public void setHabit_performance(String habit_performance) {
        this.habit_performance = habit_performance;
    }

    public String getAttention_performance() {
        return attention_performance;
    }

    public void setAttention_performance(String attention_performance) {
        this.attention_performance = attention_performance;
    }

    public int getAttention_score() {
        return attention_score;
    }

    public void setAttention_score(int attention_score) {
        this.attention_score = attention_score;
    }

    public int getHomework_score() {
        return homework_score;
    }

    public void setHomework_score(int homework_score) {
        this.homework_score = homework_score;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public List<HabitListBean> getHabit_list() {
        return habit_list;
    }

    public void setHabit_list(List<HabitListBean> habit_list) {
        this.habit_list = habit_list;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    /**
     * One habit line: a title with an int score that defaults to 0.
     */
    public static class HabitListBean {
        private String title;
        private int score;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

    /**
     * One subject of the day: a name, three free-text fields and the nested entries held in list.
     */
    public static class SubjectBean {
        private String name;
        private String merit;
        private String promote;
        private String proposal;
        private List<DataBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMerit() {
            return merit;
        }

        public void setMerit(String merit) {
            this.merit = merit;
        }

        public String getPromote() {
            return promote;
        }

        public void setPromote(String promote) {
            this.promote = promote;
        }

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        /**
         * One entry under a subject. The image list, like every list in this tree, stays null
         * until it is set.
         */
        public static class DataBean {
            private String content;
            private String comment;
            private String voice;
            private List<String> image;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }
        }
    }
}
