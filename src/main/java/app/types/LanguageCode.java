package app.types;

/**
 * The app's languages. The code is what the "pofi_lang" preference holds and what the server gets
 * in the x-language header; readers compare it case-insensitively.
 */
public enum LanguageCode {
    CHINESE("zh-CN"),
    CHINESE_HK("zh-HK"),
    ENGLISH("en"),
    JAPANESE("ja"),
    KOREAN("ko"),
    SPANISH("es");

    private final String code;

    LanguageCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
