/*
 * Keeps drawable values as public static int fields on an abstract holder that cannot be
 * instantiated, read as DrawableRes.name. None is final, so reads happen at run time, a changed
 * initializer needs no recompile of callers, and any code may reassign a field for every later
 * reader. Several names also appear in IdRes with other values, so the class qualifier decides
 * which number a caller gets.
 */
package app.res;

public abstract class DrawableRes {
 public static int splash_logo = 2131231378;
 public static int splash_bg = 2131231377;

 /**
  * unselect_star (2131231506) is 132 above select_star (2131231374), and unselect_language
  * (2131231505) is likewise 132 above select_language (2131231373); that spacing is a fact of
  * these literals only and nothing in the class enforces it.
  */
 public static int select_star = 2131231374;
 public static int unselect_star = 2131231506;
 public static int select_language = 2131231373;
 public static int unselect_language = 2131231505;
 public static int sponsor_bg_loader = 2131231379;
 public static int ad_icon_main = 2131230850;
 public static int ads_bg_card = 2131230855;
 public static int ads_bg_lib = 2131230856;
 public static int ads_icon = 2131230857;
 public static int banner_ad_bg = 2131230916;
 public static int bg_sponsor = 2131230918;
 public static int exit_the_best = 2131230982;
 public static int new_rate_the_best = 2131231328;
 public static int folder_playlist = 2131231064;
 /**
  * logo here is 2131231104 while IdRes.logo is 2131362304; the same holds for back, more, left,
  * right, thumb and add_playlist, which share names with IdRes fields but not values.
  */
 public static int logo = 2131231104;
 public static int ic_launcher_background = 2131231083;
 public static int ic_launcher_foreground = 2131231084;
 public static int exit = 2131230978;
 public static int main_bg = 2131231116;
 public static int more = 2131231287;
 public static int search = 2131231371;
 public static int main_dialog_bg = 2131231117;
 public static int round_512 = 2131231369;
 public static int exit_main_star = 2131230980;
 public static int rate_btn_bg = 2131231366;
 public static int exit_dialog_bg = 2131230979;
 public static int exit_rate_btn_bg = 2131230981;
 /**
  * ic_ratingbar_staroff and ic_ratingbar_staron hold adjacent values, 2131231092 and 2131231093.
  */
 public static int ic_ratingbar_staroff = 2131231092;
 public static int ic_ratingbar_staron = 2131231093;
 public static int language_btn = 2131231102;
 public static int my_creation = 2131231325;
 public static int main_more_bg = 2131231120;
 public static int main_language = 2131231118;
 public static int main_theme = 2131231122;
 public static int main_setting = 2131231121;
 public static int main_menu = 2131231119;
 /**
  * intro1 to intro3 run 2131231098, 2131231099 and 2131231100, one apart in declaration order.
  */
 public static int intro1 = 2131231098;
 public static int intro2 = 2131231099;
 public static int intro3 = 2131231100;
 public static int thumb = 2131231404;
 public static int btn_bg = 2131230919;
 public static int bg_round_btn = 2131230917;


 /** Video Player **/

 public static int background_fill_b = 2131230915;
 public static int ion_close = 2131231101;
 public static int cricle_lock = 2131230951;
 public static int back = 2131230913;
 /**
  * The player_ fields span 2131231346 (player_britness) to 2131231361 (player_zoom), and their
  * declaration order runs mostly from high to low, so the listing order says nothing about value
  * order.
  */
 public static int player_transparant = 2131231358;
 public static int player_speed = 2131231357;
 public static int player_screen = 2131231356;
 public static int player_roted = 2131231355;
 public static int player_preview = 2131231354;
 public static int player_play = 2131231353;
 public static int player_pause = 2131231352;
 public static int player_next = 2131231351;
 public static int player_mute = 2131231350;
 public static int player_lock = 2131231349;
 public static int player_fit = 2131231348;
 public static int player_equlizer = 2131231347;
 public static int player_britness = 2131231346;
 public static int player_unlock = 2131231359;
 public static int player_zoom = 2131231361;

 public static int player_volume = 2131231360;
 public static int right = 2131231368;
 public static int left = 2131231103;
 public static int seekbar_thumb = 2131231372;
 public static int custom_seekbar_thumb = 2131230955;
 public static int custom_seekbar_track = 2131230956;
/**
 * custom_seekbar (2131230954) is one below custom_seekbar_thumb (2131230955) and two below
 * custom_seekbar_track (2131230956), though it is declared after both.
 */
public static int custom_seekbar = 2131230954;
public static int ratingbar_full = 2131231367;
 public static int plase_holder = 2131231344;
 public static int progress_v = 2131231365;
 public static int progress_fill_v = 2131231364;


 public static int playlist_bg = 2131231362;
 public static int native_ad_bg = 2131231326;


 /** Theme **/

 public static int theme_1 = 2131231384;
 public static int theme_2 = 2131231386;
 public static int theme_3 = 2131231387;
 public static int theme_4 = 2131231388;
 public static int theme_5 = 2131231389;
 public static int theme_6 = 2131231390;
 public static int theme_7 = 2131231391;
 public static int theme_8 = 2131231392;
 public static int theme_9 = 2131231393;
 public static int theme_10 = 2131231385;
public static int select_theme_icon = 2131231375;
/**
 * theme_screen_10 (2131231395) likewise sits between theme_screen_1 (2131231394) and
 * theme_screen_2 (2131231396), with theme_screen_2 to theme_screen_9 running one apart up to
 * 2131231403.
 */
public static int theme_screen_1 = 2131231394;
public static int theme_screen_2 = 2131231396;
public static int theme_screen_3 = 2131231397;
public static int theme_screen_4 = 2131231398;
public static int theme_screen_5 = 2131231399;
public static int theme_screen_6 = 2131231400;
public static int theme_screen_7 = 2131231401;
public static int theme_screen_8 = 2131231402;
public static int theme_screen_9 = 2131231403;
public static int theme_screen_10 = 2131231395;


        /** Video Layout **/

        public static int arrow = 2131230910;


        /** Trim Video **/

        public static int create_playlist = 2131230950;
        public static int add_playlist = 2131230851;
        public static int play_icon = 2131231345;
        public static int folder_icon = 2131231062;
        public static int folder_image = 2131231063;
        public static int duration_bg = 2131230976;
        /**
         * The trim fields hold 2131231407 to 2131231411: trim_home_icon, trim_min_seek,
         * trim_share_icon, trim_vertical_line and then trin_max_seek, so declaration order and
         * value order differ.
         */
        public static int trin_max_seek = 2131231411;
        public static int trim_vertical_line = 2131231410;
        public static int trim_home_icon = 2131231407;
        public static int trim_min_seek = 2131231408;
        public static int trim_share_icon = 2131231409;





/** home page **/

        public static int star = 2131231382;
        /**
         * The language fields are not contiguous by value: chinese is 2131230928 and english
         * 2131230977, while the rest run from 2131231065 (french) to 2131231376 (spanish), so no
         * fixed offset maps one language to another.
         */
        public static int chinese = 2131230928;
        public static int english = 2131230977;
        public static int french = 2131231065;
        public static int german = 2131231067;
        public static int hindi = 2131231071;
        public static int indonesian = 2131231097;
        public static int portuguese = 2131231363;
        public static int russian = 2131231370;
        public static int spanish = 2131231376;
public static int fullscreen = 2131231066;


        /** Drawers**/
        public static int drawer_compress = 2131230964;
        public static int drawer_creation = 2131230965;
        public static int drawer_feedback = 2131230966;
        public static int drawer_language = 2131230967;
        public static int drawer_motion = 2131230968;
        public static int drawer_player = 2131230969;
        public static int drawer_privacy_policy = 2131230970;
        public static int drawer_rate = 2131230971;
        public static int drawer_share = 2131230972;
        public static int drawer_theme = 2131230973;
        public static int drawer_trim = 2131230974;
    /**
     * video_compress, video_motion, video_player and video_trim likewise run one apart, 2131231507
     * to 2131231510.
     */
    public static int video_compress = 2131231507;
    public static int video_motion = 2131231508;
    public static int video_player = 2131231509;
    public static int video_trim = 2131231510;


}
