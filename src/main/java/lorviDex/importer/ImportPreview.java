package lorviDex.importer;

/**
 * What an unpacked settings archive holds: the console model its settings were made for (-1 when
 * unknown) and a short description.
 */
public final class ImportPreview {
	public final int modelId;
	public final String summary;

	public ImportPreview(int modelId, String summary) {
		this.modelId = modelId;
		this.summary = summary;
	}
}
