package adlistener;

/**
 * The name CreatStickerPackFragment uses for {@link BannerAdListener}.
 */
public final class AdLoadListener extends BannerAdListener {
    public AdLoadListener(Object target, int kind) {
        super(target, kind);
    }
}
