package annotations;

/**
 * Effect types that can be applied to an annotation.
 */
public enum EffectType {
    NO_EFFECT,
    CLOUDY
}
