package publish;

/**
 * The owner of an {@link ImageTagCallback}: the list whose image views it fills. The callback
 * reads nothing from it.
 */
class ImageHost {
}
