package lorviDex.io2;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;

public final class FileUtils
{
  /**
   * Move the files in {@code from} to {@code to} by copying and then deleting them,
   * so moving to another partition works.
   * Files rejected by {@code moveFilter} stay where they are.
   *
   * @param removeMoved Whether subdirectories are moved as well; if not they are skipped
   */
  public static void moveFiles(File from, File to, boolean removeMoved, FileFilter moveFilter) throws IOException
  {
    File[] files = from.listFiles();
    if (files == null) throw new IOException("Could not list files");

    for (File sourceFile : files)
    {
      File toFile = new File(to, sourceFile.getName());

      if (sourceFile.isDirectory())
      {
        if (!removeMoved)
        {
          continue;
        }

        // An existing target folder is reused, and the moved files are merged into it.
        if (!toFile.exists() && !toFile.mkdir())
        {
          throw new IOException("Could not create folder " + toFile.getAbsolutePath());
        }

        // Nested calls always pass true, so every level below a moved folder is moved too. The
        // filter still applies to files at each level.
        moveFiles(sourceFile, toFile, true, moveFilter);
        // This runs after the contents are moved. If the filter left files behind, the folder is
        // not empty, delete fails and this throws.
        if (!sourceFile.delete())
        {
          throw new IOException("Could not delete " + sourceFile.getAbsolutePath());
        }

        continue;
      }

      if (!(moveFilter == null || moveFilter.accept(sourceFile)))
      {
        continue;
      }

      // Copying before deleting means a failed copy throws while the source is still in place.
      copyFile(sourceFile, toFile);
      if (!sourceFile.delete())
      {
        throw new IOException("Could not move file\n"
                + sourceFile.getAbsolutePath() + " to "
                + toFile.getAbsolutePath());
      }
    }
  }

  /**
   * Write string {@code content} to {@code toFile}
   */
  public static void writeString(File toFile, String content) throws IOException
  {
    // Always UTF-8, whatever the platform default charset. An existing file is overwritten.
    try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(toFile), "utf-8"))
    {
      writer.write(content);
    }
  }

  public static void copyFile(File in, File out) throws IOException
  {
    try (FileChannel inChannel = new FileInputStream(in).getChannel();
         FileChannel outChannel = new FileOutputStream(out).getChannel())
    {
      // FileOutputStream opens out without append, so an existing file is replaced.
      long size = inChannel.size();
      long position = 0;
      while (position < size)
      {
        position += inChannel.transferTo(position, size - position, outChannel);
      }
    }
  }

  /**
   * Copies from clientPath into templatePath recursively. Existing files are kept unless
   * replaceExisting is set. Existing folders are reused.
   */
  public static void copyDirectory(File clientPath, File templatePath, boolean replaceExisting) throws IOException
  {
    File[] files = clientPath.listFiles();
    if (files == null)
    {
      throw new IOException("Could not list files in " + clientPath.getAbsolutePath());
    }

    for (File file : files)
    {
      if (file.isFile())
      {
        File dest = new File(templatePath, file.getName());
        if (!dest.exists() || replaceExisting) copyFile(file, dest);
      }
      else if (file.isDirectory())
      {
        File newPath = new File(templatePath, file.getName());
        if (!newPath.exists())
        {
          if (!newPath.mkdir())
          {
            throw new IOException("Could not create folder: " + newPath.getAbsolutePath());
          }
        }
        copyDirectory(file, newPath, replaceExisting);
      }
    }
  }

  /**
   * List the names of the files in {@code f} ending with {@code extension}
   */
  public static String[] listFileNames(File f, final String extension)
  {
    // listFiles returns null when f is not a readable directory; that case yields an empty array.
    // Returned names keep the extension.
    File[] files = f.listFiles((dir, name) -> name.endsWith(extension));
    if (files == null) return new String[0];
    String[] names = new String[files.length];
    int length = extension.length();
    for (int i = 0; i < files.length; i++)
    {
      names[i] = files[i].getName();
    }
    return names;
  }

  /**
   * Recursively delete {@code dir} and its contents.
   *
   * @return false if a file could not be deleted
   */
  public static boolean deleteRecursively(File dir)
  {
    File[] files = dir.listFiles();
    if (files != null)
    {
      for (File file : files)
      {
        // A subdirectory that could not be emptied makes the final dir.delete() return false,
        // since dir is then not empty.
        if (file.isDirectory()) deleteRecursively(file);
        else if (!file.delete()) return false;
      }
    }
    return dir.delete();
  }
}
