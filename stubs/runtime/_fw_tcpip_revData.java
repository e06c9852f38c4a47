package runtime;

/** Stand-in for a loop-state holder of the hidden-string layer (fields only). */
public class _fw_tcpip_revData {
	public int index;
}
