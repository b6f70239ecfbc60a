package app.types;

/**
 * The app's languages. The code is what the "pofi_lang" preference holds and what the server gets
 * in the x-language header. PofiApplication.detectLanguage maps each code back to itself (the
 * Chinese ones start with "zh"; the Hong Kong one contains "hk").
 */
public enum LanguageCode {
    CHINESE("zh-cn"),
    CHINESE_HK("zh-hk"),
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
