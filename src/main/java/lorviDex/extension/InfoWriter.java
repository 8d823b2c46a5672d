package lorviDex.extension;

import lorviDex.info.InfoTable;

/**
 * Adds its entries to a diagnostic info table.
 */
public interface InfoWriter {
	void writeInfo(InfoTable info);
}
