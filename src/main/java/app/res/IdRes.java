/*
 * Keeps view id values as public static int fields on an abstract holder that is never
 * instantiated, read as IdRes.name. None is final, so each read fetches the current value at run
 * time, a changed initializer reaches callers without recompiling them, and none can be a switch
 * case label, leaving code that branches on these values to use if chains instead. Many names
 * differ only by case, underscore or a numeric suffix while holding different values, so the exact
 * spelling chosen decides the number read.
 */
package app.res;

public abstract class IdRes {
   /**
    * Header (2131361801) and header (2131362218) are separate fields because Java names are
    * case-sensitive; picking the wrong one still compiles and yields the other value.
    */
   public static int Header=2131361801;

   public static int information=2131362261;
   public static int ImageTheme=2131361802;
   public static int LowText=2131361804;
   public static int LowTextPer=2131361805;
   public static int mediumText=2131362527;
   public static int mediumTextPer=2131362528;
   public static int NoDataSearch=2131361808;
   public static int Rv_main=2131361809;
   public static int SearchLayout=2131361815;
   public static int searchText=2131362716;
   /**
    * Bare byte, double, float, long and short are Java keywords and cannot be field names, so
    * those five keep the leading underscore; the six underscore fields run one apart from
    * 2131361823 (_byte) to 2131361828 (_short), with _float, _integer, _long and _short declared
    * further down.
    */
   public static int _byte=2131361823;
   public static int _double=2131361824;
   public static int ad_view_container=2131361898;
   public static int adClick=2131361891;
   public static int adFreeGame=2131361892;
   public static int adIcon=2131361893;
   public static int adText=2131361894;
   public static int add_image=2131361900;
   public static int add_playlist=2131361901;
   public static int back=2131361942;
   public static int backLanguage=2131361943;
   public static int bannerContainer=2131361944;
   public static int bottom_icon=2131361958;
   /**
    * bri_close, bri_dilog_icon, bri_number and bri_seekbar hold 2131361964 to 2131361967,
    * mirroring vol_close, vol_dilog_icon and vol_number at 2131362921 to 2131362923; the two
    * ranges do not overlap, so one group's id cannot stand in for the other's.
    */
   public static int bri_close=2131361964;
   public static int bri_dilog_icon=2131361965;
   public static int bri_number=2131361966;
   public static int bri_seekbar=2131361967;
   public static int btnPlayVideo=2131361975;
   public static int btn_later=2131361976;
   public static int btn_rate=2131361977;
   public static int bright_ll=2131361968;
   public static int callToActionView=2131361987;
   public static int cancelBtn=2131361988;
   public static int cardView=2131361993;
   public static int clear=2131362007;
   public static int close_ads=2131362012;
   public static int createBtn=2131362032;
   public static int date=2131362038;
   public static int delete=2131362044;
   public static int deleteBtn=2131362045;
   /**
    * doneLanguage, doneTheme and doneVideo take 2131362062, 2131362063 and 2131362064, in
    * alphabetical order of their suffixes.
    */
   public static int doneLanguage=2131362062;
   public static int doneTheme=2131362063;
   public static int doneVideo=2131362064;
   /**
    * drawer and the drawer-prefixed ids fill 2131362074 to 2131362084 in alphabetical order;
    * drawerLanguage (2131362077), drawerPrivacy (2131362079) and drawerVersion (2131362084) are
    * declared at the end of the class yet fall inside this run.
    */
   public static int drawer=2131362074;
   public static int drawerCompress=2131362075;
   public static int drawerCreation=2131362076;
   public static int drawerMotion=2131362078;
   public static int drawerRate=2131362080;
   public static int drawerShare=2131362081;
   public static int drawerTheme=2131362082;
   public static int drawerTrim=2131362083;
   public static int exitAdIcon=2131362115;
   public static int exitAdRelative=2131362116;
   public static int exitIcon=2131362117;
   public static int exitText=2131362118;
   public static int folderRecyclerview=2131362201;
   public static int folderName=2131362200;
   /**
    * folderListRecyclerview 2131362199, folderName 2131362200 and folderRecyclerview 2131362201
    * are declared here in descending order of value.
    */
   public static int folderListRecyclerview=2131362199;
   public static int ffwd_relativ=2131362182;
   public static int ffwd_text=2131362183;
   public static int iv1=2131362276;
   public static int iv_done=2131362277;
   public static int langName=2131362281;
   public static int  languageIcon=2131362282;
   public static int lock=2131362302;
   public static int lockrelativ=2131362303;
   public static int lllayout=2131362301;
   public static int logo=2131362304;
   public static int more=2131362539;
   public static int myCreation=2131362569;
   public static int mediaView=2131362523;
   public static int mainLinear=2131362309;
   public static int mainRelative=2131362310;
   public static int nativeContainer=2131362571;
   public static int path=2131362629;
   /**
    * playList through playVideo hold 2131362635 to 2131362641, one apart in declaration order.
    */
   public static int playList=2131362635;
   public static int playListCreate=2131362636;
   public static int playListRecyclerView=2131362637;
   public static int playListShowRecyclerview=2131362638;
   public static int playListText=2131362639;
   public static int playRelative=2131362640;
   public static int playVideo=2131362641;
   public static int privacyIcon=2131362651;
   public static int recent=2131362667;
   public static int recentRecyclerView=2131362668;
   public static int recyclerviewLanguage=2131362670;
   public static int recyclerviewVideo=2131362671;
   public static int relative=2131362675;
   public static int relativeImage=2131362676;
   public static int relativeNoData=2131362677;
   public static int relativeRecent=2131362678;
   public static int relativeText=2131362679;
   public static int right=2131362694;
   public static int rotate=2131362701;
   public static int shareIcon=2131362742;
   /**
    * share (2131362741) is one below shareIcon (2131362742) and two below shareVideo (2131362743),
    * although it is declared after shareIcon.
    */
   public static int share= 2131362741;
   public static int shareVideo=2131362743;
   public static int setting= 2131362740;
   public static int shimmer_container_native=2131362746;
   public static int theme=2131362850;
   public static int themeIcon=2131362851;
   public static int themeRecycler= 2131362852;
   public static int titleMain = 2131362857;
   public static int titleSub = 2131362858;
   public static int titleText = 2131362859;
   public static int updateLayout = 2131362887;
   public static int useTheme=2131362889;
   public static int videoCount = 2131362895;
   public static int videoCompressor=2131362894;
   public static int videoName=2131362897;
   public static int videoNumber=2131362898;
   public static int videoTitle=2131362900;
   public static int videoPlayer=2131362899;
   public static int videoTrim=2131362901;
   public static int viewPager = 2131362909;
   public static int viewpagerTheme=2131362918;



   public static int Linear=2131361803;
   public static int SeekbarLayout=2131361816;
   public static int SplashLogo=2131361817;
   public static int SplashText=2131361818;
   public static int TimeLayout=2131361821;
   public static int VideoLayout=2131361822;

   public static int _float=2131361825;
   public static int _integer=2131361826;
   public static int _long=2131361827;
   public static int _short=2131361828;
   public static int aaa=2131361829;
   public static int aaaaa=2131361830;
   public static int abc=2131361831;
   public static int bodyView=2131361956;

   public static int brightseek=2131361969;

   public static int buttonText=2131361983;
   public static int buttonply1=2131361984;
   public static int cancelSearch=2131361989;
   public static int cancelprogress=2131361992;
   public static int compressedBtn=2131362017;
   /**
    * DeleteEdit (2131361799) and DeleteCancelBtn (2131361798) start with a capital and are
    * separate fields from delete (2131362044) and deleteBtn (2131362045).
    */
   public static int DeleteEdit=2131361799;
   public static int DeleteCancelBtn=2131361798;
   public static int duration=2131362086;
   public static int editSearchView=2131362092;
   public static int endDuration=2131362099;
   public static int eqFrame=2131362104;
   public static int equlizer=2131362113;
   public static int exoFolder=2131362120;
   /**
    * The exo_ fields with a trailing 1 range from exo_duretion1 (2131362134) to exo_rew1
    * (2131362164), while exo_progress (2131362160) has no suffix; the suffix is part of each name,
    * and none of these names exists here without it.
    */
   public static int exo_duretion1=2131362134;
   public static int exo_next1=2131362146;
   public static int exo_paush1=2131362151;
   public static int exo_play1=2131362153;
   public static int exo_position1=2131362157;
   public static int exo_prev1=2131362159;
   public static int exo_progress=2131362160;
   public static int exo_rew1=2131362164;
   public static int fastMotionRadio=2131362180;
   public static int ffwd_img=2131362181;
   public static int formatLinear=2131362203;
   public static int gradient=2131362211;
   public static int header=2131362218;
   public static int header_title=2131362219;
   public static int headlineView=2131362220;
   /**
    * heightText/heightTextPer (2131362221, 2131362222), mediumText/mediumTextPer (2131362527,
    * 2131362528) and LowText/LowTextPer (2131361804, 2131361805) each pair a field with its Per
    * partner one value higher; LowText keeps its capital L while the others do not.
    */
   public static int heightText=2131362221;
   public static int heightTextPer=2131362222;
   public static int highLinear=2131362227;
   public static int home=2131362228;
   public static int homeIcon=2131362230;

   public static int iconView=2131362235;
   public static int icon_title=2131362238;
   public static int image=2131362242;
   /**
    * image_one to image_eight are numbered by word, and their values follow the alphabetical order
    * of those words, not the count: image_eight is 2131362244, then five, four, one, play_pause,
    * seven, six, three and two each one higher, up to image_two at 2131362252.
    */
   public static int image_eight=2131362244;
   public static int image_five=2131362245;
   public static int image_four=2131362246;
   public static int image_one=2131362247;
   public static int image_play_pause=2131362248;
   public static int image_seven=2131362249;
   public static int image_six=2131362250;
   public static int image_three=2131362251;
   public static int image_two=2131362252;
   public static int imageicon=2131362254;
   public static int imgFlag=2131362255;
   public static int imgSelect=2131362256;
   /**
    * introDots, introImage, introNext, introNextRelative and introViewpager run one apart from
    * 2131362265 to 2131362269 in declaration order.
    */
   public static int introDots=2131362265;
   public static int introImage=2131362266;
   public static int introNext=2131362267;
   public static int introNextRelative=2131362268;
   public static int introViewpager=2131362269;
   public static int left=2131362284;
   public static int left_pointer=2131362286;
   public static int lin_start = 2131362290;
   public static int llWithoutAudio=2131362298;
   public static int ll_bottom_btns=2131362299;
   public static int ll_speedpanel=2131362300;

   public static int lowLinear=2131362306;
   public static int main=2131362308;

   public static int meduim_r_big=2131362529;
   public static int mediumLinear=2131362526;
   public static int muteIcon=2131362568;
   public static int name=2131362570;
   public static int night_mode=2131362587;
   public static int noBtn=2131362588;
   public static int noDataLottie=2131362589;
   public static int pauseVideo=2131362631;
   public static int playback_icon=2131362642;
   public static int player_view_lib=2131362643;
   public static int playgameText=2131362644;
   public static int playlistEditText=2131362645;
   public static int playrelativ=2131362646;
   public static int progress1=2131362652;
   public static int progress_circular=2131362653;
   public static int progress_trimmer=2131362655;
   /**
    * radioGroup (2131362658) is followed by radioHigh, radioLow and radioMedium at 2131362659,
    * 2131362660 and 2131362661, again alphabetical, so the value order is High, Low, Medium rather
    * than low to high.
    */
   public static int radioGroup=2131362658;
   public static int radioHigh=2131362659;
   public static int radioLow=2131362660;
   public static int radioMedium=2131362661;
   public static int radioRelative=2131362662;
   public static int range_seek_bar=2131362663;
   public static int rateIcon=2131362664;
   public static int ratee=2131362665;
   public static int rename=2131362680;
   public static int resolution=2131362683;
   public static int resolutionLinear=2131362684;
   public static int resolutionText=2131362685;
   public static int rewImage=2131362689;
   public static int rewRelative=2131362690;
   public static int rewText=2131362691;
   /**
    * rel1 (2131362672), rel_exit (2131362673) and rel_exit1 (2131362674) differ only by suffix and
    * underscore yet hold separate values.
    */
   public static int rel1=2131362672;
   public static int rel_exit=2131362673;
   public static int rel_exit1=2131362674;
   public static int right_pointer=2131362697;
   public static int root_view=2131362700;
   public static int scaling=2131362708;
   public static int searchMainPage = 2131362715;
   /**
    * seekBar (2131362727), seek_bar (2131362733) and seekbar (2131362734) differ only in case or
    * underscore and are three separate ids; seekbarCompressor (2131362735) and seekbar_controller
    * (2131362736) follow directly.
    */
   public static int seekBar=2131362727;
   public static int seek_bar=2131362733;
   public static int seekbar=2131362734;
   public static int seekbarCompressor=2131362735;
   public static int seekbar_controller=2131362736;
   public static int size=2131362755;
   public static int sizeLinear=2131362756;
   public static int sizeText=2131362757;
   public static int slowMotionRadio=2131362761;
   public static int solid=2131362767;
   public static int speed_button=2131362771;
   /**
    * star_1 to star_5 run one apart from 2131362786 to 2131362790, so with these literals star_1 +
    * (n - 1) gives star_n for each n from 1 to 5.
    */
   public static int star_1=2131362786;
   public static int star_2=2131362787;
   public static int star_3=2131362788;
   public static int star_4=2131362789;
   public static int star_5=2131362790;
   public static int startDuration=2131362792;
   /**
    * tabLayout, tabLayoutRelative and tabLayoutVideo hold 2131362806 to 2131362808 in declaration
    * order.
    */
   public static int tabLayout=2131362806;
   public static int tabLayoutRelative=2131362807;
   public static int tabLayoutVideo=2131362808;
   /**
    * text (2131362823) and text11 (2131362824) are adjacent, but text22 is 2131362826, two above
    * text11.
    */
   public static int text=2131362823;
   public static int text11=2131362824;
   public static int text22=2131362826;
   public static int textForMate=2131362828;
   public static int textPlaylist=2131362829;
   public static int textView=2131362834;

   public static int thumb=2131362853;
   public static int time=2131362854;
   public static int trimmedRecycler=2131362877;
   public static int txtLanguage=2131362878;
   /**
    * txt_end_duration, txt_process and txt_start_duration hold 2131362879 to 2131362881, separate
    * from startDuration (2131362792) and endDuration (2131362099).
    */
   public static int txt_end_duration=2131362879;
   public static int txt_process=2131362880;
   public static int txt_start_duration=2131362881;
   public static int unlock=2131362885;
   public static int verticalSeekBarWrapper=2131362891;
   public static int verticalSeekBarWrapper2=2131362892;
   public static int videoMotion=2131362896;
   /**
    * videoView (2131362902), videoView1 (2131362903) and video_view (2131362905) are three
    * distinct ids; likewise view, view1 and view2 run 2131362906 to 2131362908.
    */
   public static int videoView=2131362902;
   public static int videoView1=2131362903;
   public static int video_view=2131362905;
   public static int view=2131362906;
   public static int view1=2131362907;
   public static int view2=2131362908;
   public static int viewPagerVideo=2131362910;
   public static int view_image=2131362911;
   public static int vol_close=2131362921;
   public static int vol_dilog_icon=2131362922;
   public static int vol_number=2131362923;
   /**
    * volum_ll and volumeseek (2131362924, 2131362925) sit right after the vol_ values, as
    * bright_ll and brightseek (2131361968, 2131361969) sit right after the bri_ values.
    */
   public static int volum_ll=2131362924;
   public static int volumeseek=2131362925;
   public static int yesBtn=2131362939;
   /**
    * These three sit apart from the other drawer fields in the source, so a search of that earlier
    * block alone would miss them.
    */
   public static int drawerLanguage = 2131362077;
   public static int drawerVersion = 2131362084;
   public static int drawerPrivacy = 2131362079;



}
