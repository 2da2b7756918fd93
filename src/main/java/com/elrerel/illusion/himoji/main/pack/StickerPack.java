/*
 * Models one sticker pack and converts it to and from the JSON kept by the local store. fromJson
 * tolerates missing or malformed parts: absent strings become empty, absent flags become false,
 * and sticker entries that are not objects are skipped, so a partly broken pack still loads.
 * toJson writes every field back under the same keys, which StickerContentProvider reads directly.
 */
package com.elrerel.illusion.himoji.main.pack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A local sticker pack as WhatsApp reads it. The local store keeps each pack as JSON with the
 * keys of WhatsApp's contents.json; fromJson and toJson convert between the two.
 */
public class StickerPack {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    /** A decimal number that goes up on every change, so WhatsApp reloads the images. */
    public String imageDataVersion = "1";
    /**
     * Stored as avoid_cache. The provider reports it as 1 or 0 in the
     * whatsapp_will_not_cache_stickers column.
     */
    public boolean avoidCache;
    public String publisherEmail = "";
    public String publisherWebsite = "";
    public String privacyPolicyWebsite = "";
    public String licenseAgreementWebsite = "";
    public boolean animatedStickerPack;
    /**
     * Starts empty so fromJson can add to it. The four-argument constructor replaces it with the
     * caller's list itself, not a copy.
     */
    public List<Sticker> stickers = new ArrayList<>();

    public StickerPack() {
    }

    /** A new pack made by the user, under a fresh identifier. */
    public StickerPack(String name, String trayImageFile, List<Sticker> stickers, boolean animated) {
        // A random UUID, so two packs with the same name still get distinct identifiers; the
        // provider matches packs by this value in its URIs.
        this.identifier = UUID.randomUUID().toString();
        this.name = name;
        this.publisher = "HiMoji";
        this.trayImageFile = trayImageFile;
        this.stickers = stickers;
        this.animatedStickerPack = animated;
    }

    public static StickerPack fromJson(JSONObject json) {
        StickerPack pack = new StickerPack();
        // optString yields "" rather than null for a missing key, so after a round trip any unset
        // text field reads as an empty string.
        pack.identifier = json.optString("identifier");
        pack.name = json.optString("name");
        pack.publisher = json.optString("publisher");
        pack.trayImageFile = json.optString("tray_image_file");
        // Falls back to "1", the field's start value, when the key is missing.
        pack.imageDataVersion = json.optString("image_data_version", "1");
        pack.avoidCache = json.optBoolean("avoid_cache");
        pack.publisherEmail = json.optString("publisher_email");
        pack.publisherWebsite = json.optString("publisher_website");
        pack.privacyPolicyWebsite = json.optString("privacy_policy_website");
        pack.licenseAgreementWebsite = json.optString("license_agreement_website");
        pack.animatedStickerPack = json.optBoolean("animated_sticker_pack");
        JSONArray stickers = json.optJSONArray("stickers");
        // A missing or non-array stickers value leaves the list empty.
        for (int i = 0; stickers != null && i < stickers.length(); i++) {
            JSONObject item = stickers.optJSONObject(i);
            if (item == null) {
                continue;
            }
            List<String> emojis = new ArrayList<>();
            JSONArray emojiArray = item.optJSONArray("emojis");
            for (int j = 0; emojiArray != null && j < emojiArray.length(); j++) {
                emojis.add(emojiArray.optString(j));
            }
            // Size is not part of the JSON, so loaded stickers keep size 0.
            pack.stickers.add(new Sticker(item.optString("image_file"), emojis));
        }
        return pack;
    }

    public JSONObject toJson() throws JSONException {
        JSONArray stickerArray = new JSONArray();
        for (Sticker sticker : stickers) {
            JSONObject item = new JSONObject();
            item.put("image_file", sticker.imageFileName);
            // A null emoji list is written as [], which fromJson reads back as an empty list.
            item.put("emojis", sticker.emojis == null ? new JSONArray() : new JSONArray(sticker.emojis));
            stickerArray.put(item);
        }
        JSONObject json = new JSONObject();
        // org.json's put removes the key when the value is null, so a null field is simply absent
        // from the output and reads back as "" in fromJson.
        json.put("identifier", identifier);
        json.put("name", name);
        json.put("publisher", publisher);
        json.put("tray_image_file", trayImageFile);
        json.put("image_data_version", imageDataVersion);
        json.put("avoid_cache", avoidCache);
        json.put("publisher_email", publisherEmail);
        json.put("publisher_website", publisherWebsite);
        json.put("privacy_policy_website", privacyPolicyWebsite);
        json.put("license_agreement_website", licenseAgreementWebsite);
        json.put("animated_sticker_pack", animatedStickerPack);
        json.put("stickers", stickerArray);
        return json;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    /**
     * Returns the pack's own list, so changes made through it change the pack.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setImageDataVersion(String imageDataVersion) {
        this.imageDataVersion = imageDataVersion;
    }

    public boolean isAnimatedStickerPack() {
        return animatedStickerPack;
    }
}
