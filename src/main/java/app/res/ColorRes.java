/*
 * Keeps color values as named public static int fields, read straight off the class as
 * ColorRes.name with no instance. The fields are not final, so they are not compile-time
 * constants: callers read the current value at run time, a changed initializer here reaches them
 * without recompiling them, any code can reassign a field for every later reader, and none of them
 * can serve as a switch case label. The section comments only group names, and no field depends on
 * another.
 */
package app.res;

/**
 * Abstract with no constructor, methods or instance state, so it cannot be created with new and
 * serves only as a namespace for the static fields below.
 */
public abstract class ColorRes {
  /**Color**/
  public static int white = 2131100625;
  /**
   * Transparent, at 2131099648, is the lowest value in the class and is a separate field from
   * lightTransparent (2131099848).
   */
  public static int Transparent = 2131099648;
  public static int black = 2131099707;
  public static int progress = 2131100579;
  public static int textColor = 2131100603;
  public static int lightblack = 2131099849;
  /**
   * whiteText and whiteTextColor are separate fields whose values, 2131100626 and 2131100627, sit
   * one and two above white's 2131100625, so an == test between any two of them is false.
   */
  public static int whiteText = 2131100626;
  public static int whiteTextColor = 2131100627;
  public static int hover = 2131099847;
  public static int cardColor = 2131099722;
  public static int lightTransparent = 2131099848;
  public static int tr = 2131100606;
  public static int trsnfrent = 2131100607;

  public static int sponsor_bg_color = 2131100586;
  public static int sponsor_bg_color_2 = 2131100587;
  public static int adPrimaryTxtColor = 2131099676;
  /**
   * Declared with the sponsor group, yet by value it falls inside the ads group: nativeAdBg
   * 2131100564, nativeAdBorder 2131100565, this field 2131100566, native_shimmer_color 2131100567.
   */
  public static int nativeAdBtnColor = 2131100566;

  /** Video Color**/
  public static int colorAccent = 2131099727;
  public static int colorAlbum = 2131099728;
  public static int colorBlack = 2131099729;
  public static int colorBlackLt = 2131099730;
  public static int colorButtonPlay = 2131099731;
  public static int colorCard2 = 2131099733;
  public static int colorCard3 = 2131099734;
  public static int colorCard4 = 2131099735;
  public static int colorCard5 = 2131099736;
  public static int colorCard6 = 2131099737;
  public static int colorCard7 = 2131099738;
  public static int colorCard8 = 2131099739;
  public static int colorCard9 = 2131099740;
  /**
   * By value colorCard10 (2131099732) comes before colorCard2 (2131099733), and colorCard2 through
   * colorCard9 run one apart up to 2131099740, so suffix order and numeric order differ for the
   * tenth card; colorDialog10, colorHover10 and statusBarColor10 below likewise sit just under
   * their series' 2 entry.
   */
  public static int colorCard10 = 2131099732;
  public static int bgColor = 2131099706;
  public static int colorContentTransparent = 2131099741;
  public static int colorDefaultBg = 2131099742;
  public static int colorDialog = 2131099743;
  public static int colorDialog2 = 2131099745;
  public static int colorDialog3 = 2131099746;
  public static int colorDialog4 = 2131099747;
  public static int colorDialog5 = 2131099748;
  public static int colorDialog6 = 2131099749;
  public static int colorDialog7 = 2131099750;
  public static int colorDialog8 = 2131099751;
  public static int colorDialog9 = 2131099752;
  public static int colorDialog10 = 2131099744;
  public static int colorGrayAds = 2131099753;
  public static int colorGreyLt = 2131099754;
  public static int colorHint = 2131099755;
  public static int colorHover2 = 2131099757;
  public static int colorHover3 = 2131099758;
  public static int colorHover4 = 2131099759;
  public static int colorHover5 = 2131099760;
  public static int colorHover6 = 2131099761;
  public static int colorHover7 = 2131099762;
  public static int colorHover8 = 2131099763;
  public static int colorHover9 = 2131099764;
  public static int colorHover10 = 2131099756;
  public static int statusBarColor2 = 2131100589;
  public static int statusBarColor3 = 2131100590;
  public static int statusBarColor4 = 2131100591;
  public static int statusBarColor5 = 2131100592;
  public static int statusBarColor6 = 2131100593;
  public static int statusBarColor7 = 2131100594;
  public static int statusBarColor8 = 2131100595;
  public static int statusBarColor9 = 2131100596;
  public static int statusBarColor10 = 2131100588;
  public static int colorPrimary = 2131099765;
  public static int colorPrimaryDark = 2131099766;
  public static int colorPrimaryLt = 2131099767;
  public static int colorResolutionVideo = 2131099768;
  public static int colorSkyTheme = 2131099769;
  public static int colorSwitch = 2131099770;
  public static int colorTrimmerPrimary = 2131099773;
  public static int colorTrimmerPrimaryDark = 2131099774;
  public static int colorTxt = 2131099775;
  public static int colorWebView = 2131099776;
  public static int colorWhite = 2131099777;
  public static int colorWhiteLt = 2131099778;
  public static int bannerAdBg = 2131099704;
  public static int bannerAdBorder = 2131099705;

  public static int colorTheme = 2131099771;
  public static int colorThemeRed = 2131099772;

  /** ads **/

  public static int nativeAdBg = 2131100564;
  public static int nativeAdBorder = 2131100565;
  public static int native_shimmer_color = 2131100567;
}
