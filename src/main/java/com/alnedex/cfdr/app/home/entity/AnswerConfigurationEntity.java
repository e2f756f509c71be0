/*
 * Holds one parsed configuration response: a numeric code, a message, and a nested data tree split
 * into activity, game and ad settings. Each class here is a plain mutable bean. Its getters return
 * the stored field as is, with no validation, defaults or derived values. Unset int fields read as
 * 0 and unset object and list fields read as null, so callers must null-check each level before
 * walking down, as in getData().getGame_config().getBreak_through_mode(). The snake_case field
 * names are kept exactly, so any mapper that binds keys to fields by name relies on them.
 */
package com.alnedex.cfdr.app.home.entity;

import java.util.List;

/**
 * The top-level wrapper keeps code and message beside data rather than inside it, so both can be
 * read even when data is null.
 */
public class AnswerConfigurationEntity {

    /**
     * Stored as given, with no meaning attached to any value here; 0 is also what an unset field
     * reads as, so a real 0 cannot be told apart from a missing code.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called; getData hands back this same object, so changes made through
     * it are seen by every holder of this entity.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three configuration sections; each may be null on its own while the others are
     * set.
     */
    public static class DataBean {

        /**
         * No method here builds these sections, so each stays null until its setter is called.
         */
        private ActivityConfigBean activity_config;
        private GameConfigBean game_config;
        private AdvertConfigBean advert_config;

        public ActivityConfigBean getActivity_config() {
            return activity_config;
        }

        public void setActivity_config(ActivityConfigBean activity_config) {
            this.activity_config = activity_config;
        }

        public GameConfigBean getGame_config() {
            return game_config;
        }

        public void setGame_config(GameConfigBean game_config) {
            this.game_config = game_config;
        }

        public AdvertConfigBean getAdvert_config() {
            return advert_config;
        }

        public void setAdvert_config(AdvertConfigBean advert_config) {
            this.advert_config = advert_config;
        }

        /**
         * Plain int settings with no bounds checks: zero or negative values are stored and
         * returned unchanged.
         */
        public static class ActivityConfigBean {

            private int count_of_newer_redpacket;
            /**
             * Kept as a raw int; the bean does no unit conversion, so callers use the number
             * exactly as stored.
             */
            private int time_in_second_of_video_redpacket;
            private int count_of_video_to_get_daily_withdraw;

            public int getCount_of_newer_redpacket() {
                return count_of_newer_redpacket;
            }

            public void setCount_of_newer_redpacket(int count_of_newer_redpacket) {
                this.count_of_newer_redpacket = count_of_newer_redpacket;
            }

            public int getTime_in_second_of_video_redpacket() {
                return time_in_second_of_video_redpacket;
            }

            public void setTime_in_second_of_video_redpacket(int time_in_second_of_video_redpacket) {
                this.time_in_second_of_video_redpacket = time_in_second_of_video_redpacket;
            }

            public int getCount_of_video_to_get_daily_withdraw() {
                return count_of_video_to_get_daily_withdraw;
            }

            public void setCount_of_video_to_get_daily_withdraw(int count_of_video_to_get_daily_withdraw) {
                this.count_of_video_to_get_daily_withdraw = count_of_video_to_get_daily_withdraw;
            }
        }

        /**
         * Holds only the break-through mode settings, which are null when never set.
         */
        public static class GameConfigBean {

            private BreakThroughModeBean break_through_mode;

            public BreakThroughModeBean getBreak_through_mode() {
                return break_through_mode;
            }

            public void setBreak_through_mode(BreakThroughModeBean break_through_mode) {
                this.break_through_mode = break_through_mode;
            }

            /**
             * Combines one per-checkpoint question count with two lists of per-checkpoint entries.
             */
            public static class BreakThroughModeBean {

                /**
                 * No lower bound is enforced, so a 0 is stored as is and any caller that loops or
                 * divides by it must handle that case itself.
                 */
                private int count_of_question_per_checkpoint;
                /**
                 * Entries keep the order and duplicates they were set with; nothing here sorts
                 * them or checks that checkpoint values are unique.
                 */
                private List<CountOfVideoToUnlockCheckpointBean> count_of_video_to_unlock_checkpoint;
                /**
                 * Same rules as the list above: it may be null or empty, and order and duplicates
                 * are kept as given.
                 */
                private List<CountOfRedpacketInDailyBreakThroughPrizeBean> count_of_redpacket_in_daily_break_through_prize;

                public int getCount_of_question_per_checkpoint() {
                    return count_of_question_per_checkpoint;
                }

                public void setCount_of_question_per_checkpoint(int count_of_question_per_checkpoint) {
                    this.count_of_question_per_checkpoint = count_of_question_per_checkpoint;
                }

                /**
                 * Returns the stored list itself, not a copy, so adding or removing entries
                 * through it changes this bean.
                 */
                public List<CountOfVideoToUnlockCheckpointBean> getCount_of_video_to_unlock_checkpoint() {
                    return count_of_video_to_unlock_checkpoint;
                }

                /**
                 * Stores the given reference directly, so later changes to the caller's list show
                 * up here too.
                 */
                public void setCount_of_video_to_unlock_checkpoint(List<CountOfVideoToUnlockCheckpointBean> count_of_video_to_unlock_checkpoint) {
                    this.count_of_video_to_unlock_checkpoint = count_of_video_to_unlock_checkpoint;
                }

                /**
                 * Also returns the live list; a null result means the list was never set, while an
                 * empty list means it was set with no entries.
                 */
                public List<CountOfRedpacketInDailyBreakThroughPrizeBean> getCount_of_redpacket_in_daily_break_through_prize() {
                    return count_of_redpacket_in_daily_break_through_prize;
                }

                public void setCount_of_redpacket_in_daily_break_through_prize(List<CountOfRedpacketInDailyBreakThroughPrizeBean> count_of_redpacket_in_daily_break_through_prize) {
                    this.count_of_redpacket_in_daily_break_through_prize = count_of_redpacket_in_daily_break_through_prize;
                }

                /**
                 * One entry pairing video_count with gt_number_of_checkpoint; both are plain ints
                 * with no range checks.
                 */
                public static class CountOfVideoToUnlockCheckpointBean {

                    private int video_count;
                    /**
                     * Used as it stands; this class compares it against nothing, so how it is
                     * matched to a checkpoint is decided by the caller.
                     */
                    private int gt_number_of_checkpoint;

                    public int getVideo_count() {
                        return video_count;
                    }

                    public void setVideo_count(int video_count) {
                        this.video_count = video_count;
                    }

                    public int getGt_number_of_checkpoint() {
                        return gt_number_of_checkpoint;
                    }

                    public void setGt_number_of_checkpoint(int gt_number_of_checkpoint) {
                        this.gt_number_of_checkpoint = gt_number_of_checkpoint;
                    }
                }

                /**
                 * One entry pairing a checkpoint number with redpacket_count. For example,
                 * checkpoint 3 with redpacket_count 2 is just two stored ints; finding the entry
                 * for a given checkpoint is left to callers.
                 */
                public static class CountOfRedpacketInDailyBreakThroughPrizeBean {

                    private int checkpoint;
                    private int redpacket_count;

                    public int getCheckpoint() {
                        return checkpoint;
                    }

                    public void setCheckpoint(int checkpoint) {
                        this.checkpoint = checkpoint;
                    }

                    public int getRedpacket_count() {
                        return redpacket_count;
                    }

                    public void setRedpacket_count(int redpacket_count) {
                        this.redpacket_count = redpacket_count;
                    }
                }
            }
        }

        /**
         * Holds only the position display settings, which are null when never set.
         */
        public static class AdvertConfigBean {

            private PositionShowConfigBean position_show_config;

            public PositionShowConfigBean getPosition_show_config() {
                return position_show_config;
            }

            public void setPosition_show_config(PositionShowConfigBean position_show_config) {
                this.position_show_config = position_show_config;
            }

            /**
             * A flat set of int settings, one per ad position name; each reads as 0 when not set,
             * and none is checked against a range.
             */
            public static class PositionShowConfigBean {

                /**
                 * The blank-line grouping of these fields is for reading only and has no effect on
                 * the code.
                 */
                private int ad_answer_banner;
                private int ad_answer_goldcoin;
                private int ad_answer_fail;
                private int ad_quit_answer;

                private int ad_cue_car;

                private int ad_challenge_colse;

                private int ad_get_physical_strength;
                private int ad_get_reflect_quota;
                private int ad_reflect_video;

                private int ad_home_banner;
                private int ad_breakhrough_reward;
                private int ad_breakhrough_extra_reward;
                private int ad_open_paper;

                /**
                 * Several fields have a companion with a _video suffix, such as
                 * ad_get_physical_strength and ad_get_physical_strength_video; the two are stored
                 * separately and nothing keeps them in step.
                 */
                private int ad_challenge_colse_video;
                private int ad_get_physical_strength_video;
                private int ad_get_reflect_quota_video;

                private int ad_open_paper_video;
                private int ad_open_breakhrough_video;

                /**
                 * ad_splash and ad_page_switch are plain ints like the rest; on an object where
                 * they were never set they read as 0.
                 */
                private int ad_splash;
                private int ad_page_switch;


                /**
                 * The accessors below are not in field order, so find them by name rather than by
                 * position.
                 */
                public int getAd_cue_car() {
                    return ad_cue_car;
                }

                public void setAd_cue_car(int ad_cue_car) {
                    this.ad_cue_car = ad_cue_car;
                }

                public int getAd_answer_fail() {
                    return ad_answer_fail;
                }

                public void setAd_answer_fail(int ad_answer_fail) {
                    this.ad_answer_fail = ad_answer_fail;
                }

                public int getAd_answer_goldcoin() {
                    return ad_answer_goldcoin;
                }

                public void setAd_answer_goldcoin(int ad_answer_goldcoin) {
                    this.ad_answer_goldcoin = ad_answer_goldcoin;
                }

                public int getAd_breakhrough_extra_reward() {
                    return ad_breakhrough_extra_reward;
                }

                public void setAd_breakhrough_extra_reward(int ad_breakhrough_extra_reward) {
                    this.ad_breakhrough_extra_reward = ad_breakhrough_extra_reward;
                }

                public int getAd_quit_answer() {
                    return ad_quit_answer;
                }

                public void setAd_quit_answer(int ad_quit_answer) {
                    this.ad_quit_answer = ad_quit_answer;
                }

                public int getAd_challenge_colse() {
                    return ad_challenge_colse;
                }

                public void setAd_challenge_colse(int ad_challenge_colse) {
                    this.ad_challenge_colse = ad_challenge_colse;
                }

                public int getAd_get_physical_strength() {
                    return ad_get_physical_strength;
                }

                public void setAd_get_physical_strength(int ad_get_physical_strength) {
                    this.ad_get_physical_strength = ad_get_physical_strength;
                }

                public int getAd_breakhrough_reward() {
                    return ad_breakhrough_reward;
                }

                public void setAd_breakhrough_reward(int ad_breakhrough_reward) {
                    this.ad_breakhrough_reward = ad_breakhrough_reward;
                }

                public int getAd_open_paper() {
                    return ad_open_paper;
                }

                public void setAd_open_paper(int ad_open_paper) {
                    this.ad_open_paper = ad_open_paper;
                }

                public int getAd_get_reflect_quota() {
                    return ad_get_reflect_quota;
                }

                public void setAd_get_reflect_quota(int ad_get_reflect_quota) {
                    this.ad_get_reflect_quota = ad_get_reflect_quota;
                }

                public int getAd_home_banner() {
                    return ad_home_banner;
                }

                public void setAd_home_banner(int ad_home_banner) {
                    this.ad_home_banner = ad_home_banner;
                }

                public int getAd_answer_banner() {
                    return ad_answer_banner;
                }

                public void setAd_answer_banner(int ad_answer_banner) {
                    this.ad_answer_banner = ad_answer_banner;
                }

                public int getAd_open_breakhrough_video() {
                    return ad_open_breakhrough_video;
                }

                public void setAd_open_breakhrough_video(int ad_open_breakhrough_video) {
                    this.ad_open_breakhrough_video = ad_open_breakhrough_video;
                }

                public int getAd_challenge_colse_video() {
                    return ad_challenge_colse_video;
                }

                public int getAd_get_physical_strength_video() {
                    return ad_get_physical_strength_video;
                }

                public void setAd_get_physical_strength_video(int ad_get_physical_strength_video) {
                    this.ad_get_physical_strength_video = ad_get_physical_strength_video;
                }

                public int getAd_open_paper_video() {
                    return ad_open_paper_video;
                }

                public void setAd_open_paper_video(int ad_open_paper_video) {
                    this.ad_open_paper_video = ad_open_paper_video;
                }

                public int getAd_get_reflect_quota_video() {
                    return ad_get_reflect_quota_video;
                }

                public void setAd_get_reflect_quota_video(int ad_get_reflect_quota_video) {
                    this.ad_get_reflect_quota_video = ad_get_reflect_quota_video;
                }

                public int getAd_reflect_video() {
                    return ad_reflect_video;
                }

                public void setAd_reflect_video(int ad_reflect_video) {
                    this.ad_reflect_video = ad_reflect_video;
                }

                public int getAd_splash() {
                    return ad_splash;
                }

                public void setAd_splash(int ad_splash) {
                    this.ad_splash = ad_splash;
                }

                public int getAd_page_switch() {
                    return ad_page_switch;
                }

                public void setAd_page_switch(int ad_page_switch) {
                    this.ad_page_switch = ad_page_switch;
                }
            }
        }
    }
}
