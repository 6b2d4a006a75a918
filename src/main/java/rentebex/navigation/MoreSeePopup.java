package rentebex.navigation;

/**
 * The sitemap's "more" popup: MainframeSitemapPopup only holds a field of this type.
 */
public class MoreSeePopup {
}
