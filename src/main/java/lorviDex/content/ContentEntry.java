package lorviDex.content;

import lorviDex.info.InfoTable;

/**
 * One stored custom layout: its id, its name and its content as saved.
 */
public final class ContentEntry {
    public final String id;
    public String name;
    public final InfoTable content;

    public ContentEntry(String id, String name, InfoTable content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    public static ContentEntry fromTable(InfoTable table) {
        final InfoTable content = table.getTable("content");
        return new ContentEntry(table.getString("id", ""), table.getString("name", ""),
                content != null ? content : new InfoTable());
    }

    public InfoTable toTable() {
        final InfoTable table = new InfoTable();
        table.put("id", id);
        table.put("name", name);
        table.putTable("content", content);
        return table;
    }
}
