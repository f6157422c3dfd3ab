/*
 * Keeps dimension values as mutable public static int fields on an abstract holder, read as
 * DimenRes.name at run time rather than inlined, since none is final.
 */
package app.res;

public abstract class DimenRes {

  /**Dimens  Video Player**/
  public static int bubble_thumb_height = 2131165279;
  public static int bubble_thumb_width = 2131165280;
  public static int controls_padding = 2131165292;
  public static int exo_error_message_margin_bottom = 2131165347;
  public static int exo_error_message_text_padding_vertical = 2131165349;
  public static int exo_error_message_text_size = 2131165350;
  public static int exo_icon_size = 2131165354;
  public static int exo_styled_progress_dragged_thumb_size = 2131165376;
  public static int exo_styled_progress_enabled_thumb_size = 2131165377;
  public static int exo_styled_progress_margin_bottom = 2131165379;
  public static int marker_width = 2131165784;
  /**
   * thumb_height and thumb_width (2131166055, 2131166056) are distinct from bubble_thumb_height
   * and bubble_thumb_width (2131165279, 2131165280).
   */
  public static int thumb_height = 2131166055;
  public static int thumb_width = 2131166056;
}
