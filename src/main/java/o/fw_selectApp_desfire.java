package o;

/**
 * Single-method interface taking the fw_reset_desfire instance to act on.
 */
public interface fw_selectApp_desfire {
    void copy(fw_reset_desfire instance);
}
