/*
 * Reads and writes one text file named by fileName, reporting failures through a stored error
 * message rather than exceptions. Each getContent variant opens the file afresh and returns one of
 * three things: the line at a 1-based row number, the line that follows a matching line, or the
 * whole text. Reads return null after setting errorMessage when the file is missing or an I/O
 * error occurs. Reading the whole file also updates columns and rowCount, which keep growing
 * across calls until reset. write replaces the file's contents.
 */
package com.netease.common.db;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class DataFile {
    private String fileName;
    private String errorMessage;
    private int columns;
    private int rowCount;

    public DataFile() {
        reset();
    }

    public DataFile(String filename) {
        reset();
        fileName = filename;
    }

    /**
     * Clears the file name too, which is why the one-argument constructor assigns the name only
     * after calling reset.
     */
    public void reset() {
        fileName = "";
        errorMessage = "";
        columns = 0;
        rowCount = 0;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContent(int row) {
        String content = "";
        File file = new File(fileName);
        if (!file.exists()) {
            setErrorMessage("Error:The file '" + fileName + "' does not exists.");
            return null;
        }
        if (file != null) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                // Skips row-1 lines so that the next readLine returns line number row; row 3 skips
                // two lines. A row of 1 or less skips nothing, and a row past the end returns
                // null.
                for (int n = 1; n < row; n++) {
                    reader.readLine();
                }
                content = reader.readLine();
                return content;
            } catch (IOException e) {
                setErrorMessage("Error reading the file:" + e.getMessage());
                return null;
            }
        }
        setErrorMessage("Unknown error!");
        return null;
    }

    public String getContent(String seekStr) {
        String content = "";
        File file = new File(fileName);
        if (!file.exists()) {
            setErrorMessage("Error:The file '" + fileName + "' does not exists.");
            return null;
        }
        if (file != null) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String inLine = "";
                // Stops at the first line equal to seekStr or at end of file; the line after the
                // match is returned. With no match the reader is at its end and null comes back. A
                // null seekStr throws NullPointerException.
                do {
                    inLine = reader.readLine();
                } while (!seekStr.equals(inLine) && inLine != null);
                content = reader.readLine();
                return content;
            } catch (IOException e) {
                setErrorMessage("Error reading the file:" + e.getMessage());
                return null;
            }
        }
        setErrorMessage("Unknown error!");
        return null;
    }

    public String getContent() {
        String content = "";
        File file = new File(fileName);
        if (!file.exists()) {
            setErrorMessage("Error:The file '" + fileName + "' does not exists.");
            return null;
        }
        if (file != null) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String inLine = reader.readLine();
                while (inLine != null) {
                    // columns keeps the longest line length plus one; lines of 4 and 7 characters
                    // give 8. It is not cleared here, so it holds the maximum over every
                    // whole-file read since reset.
                    if ((inLine.length() + 1) > columns) {
                        columns = inLine.length() + 1;
                    }
                    // Lines are rejoined with the platform separator, so the result always ends
                    // with a separator and may differ from the file's own line endings.
                    content += inLine + System.getProperty("line.separator");
                    inLine = reader.readLine();
                    // Counts each line read; repeated calls add to the same total.
                    rowCount++;
                }
                return content;
            } catch (IOException e) {
                setErrorMessage("Error reading the file:" + e.getMessage());
                return null;
            }
        }
        setErrorMessage("Unknown error!");
        return null;
    }

    /**
     * Overwrites the whole file, since FileWriter is opened without append. Only opening can raise
     * the IOException caught here, because PrintWriter records write errors instead of throwing
     * them.
     */
    public boolean write(String str) {
        try {
            File f = new File(fileName);
            PrintWriter out = new PrintWriter(new FileWriter(f));
            out.print(str);
            out.close();
            return true;
        } catch (IOException e) {
            setErrorMessage("error:" + e.getMessage());
            return false;
        }
    }
}
