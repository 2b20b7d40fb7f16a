/*
 * Holds integer resource ids for sort-related string resources. The fields are public, static and
 * not final, so any code can read them by name, and could also reassign them.
 */
package com.galrotra.galrotra.domain;

public final class R$string {
    public static int content_sort_ascending_name = 2132018156;
    public static int content_sort_ascending_name_shortened = 2132018157;
    public static int content_sort_descending_name = 2132018158;
    public static int content_sort_descending_name_shortened = 2132018159;
    public static int content_sort_new_to_old = 2132018161;
    public static int content_sort_old_to_new = 2132018162;
    public static int content_sort_type = 2132018163;
}
