package packview;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;

/**
 * What the rows of a pack's detail list ask of their screen.
 */
public interface PackDetailListener {
    void onStickerClick(StickerInfo sticker);

    void onPackClick(StickerPackInfo pack);

    /**
     * Called from the Telegram cell; a pack without a link ignores it.
     */
    void onTelegramClick();
}
