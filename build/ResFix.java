/*
 * Makes library resource XML readable by the older tool, working in two passes per res folder. fix
 * first reads every XML file and gathers each macro definition by name. It then rewrites each file
 * with the values-folder rules or the other-folder rule, chosen by folder name, and expands macro
 * references in every file. A file is written back only when its text changed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/** Rewrites the aapt2-only syntax in each unpacked AAR's res folder into the form that aapt v1 reads. */
public class ResFix {
    static final Pattern ID = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern ATTR_FORMAT = Pattern.compile("(<attr format=\"[^\"]*\" name=\"android:[^\"]+\")|(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");

    public static void main(String[] args) throws IOException {
        try (Stream<Path> libs = Files.list(Paths.get(args[0]))) {
            for (Path lib : libs.filter(p -> Files.isDirectory(p.resolve("res"))).collect(Collectors.toList())) {
                fix(lib.resolve("res"));
            }
        }
    }

    static void fix(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros from all files of one res folder share this map, so a reference can use a macro
        // defined in another file; a repeated name keeps the last definition read.
        Map<String, String> macros = new HashMap<>();
        Map<Path, String> texts = new LinkedHashMap<>();
        for (Path p : xmls) {
            String text = Files.readString(p, StandardCharsets.UTF_8);
            Matcher m = MACRO.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            texts.put(p, text);
        }
        for (Map.Entry<Path, String> e : texts.entrySet()) {
            Path p = e.getKey();
            String text = e.getValue(), before = text;
            // Any folder whose name starts with values counts, so values-v21 and values-night get
            // the same rules.
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            if (values) {
                text = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Definitions are removed only here, after the first pass has already collected
                // their bodies, so references elsewhere can still be expanded.
                text = MACRO.matcher(text).replaceAll("");
                // For example, <dimen name="w">50%</dimen> becomes an item of type dimen with
                // format fraction and the same 50% body.
                text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                text = dropAndroidAttrFormats(text);
            } else {
                // Outside values folders, a reference becomes a declaration, so an id that is only
                // referenced is still created.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Only a reference directly followed by a quote or a less-than sign is replaced, which
            // covers attribute values and element bodies; the trimmed macro body takes the place
            // of the whole reference.
            for (Map.Entry<String, String> macro : macros.entrySet()) {
                text = text.replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"")
                        .replace("@macro/" + macro.getKey() + "<", macro.getValue() + "<");
            }
            if (!text.equals(before)) Files.writeString(p, text, StandardCharsets.UTF_8);
        }
    }

    static String dropAndroidAttrFormats(String text) {
        // Only self-closing attr elements with an android: name match. For <attr
        // format="reference" name="android:src"/>, group 1 holds the format text and group 3 is
        // empty. Removing the format leaves nothing, so the result is <attr name="android:src"/>.
        Matcher m = Pattern.compile("<attr ([^>]*)name=\"(android:[^\"]+)\"([^>]*)/>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String attrs = (m.group(1) + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
            // quoteReplacement stops any dollar sign or backslash in the rebuilt tag from being
            // read as a group reference.
            m.appendReplacement(out, Matcher.quoteReplacement("<attr name=\"" + m.group(2) + "\"" + (attrs.isEmpty() ? "" : " " + attrs) + "/>"));
        }
        m.appendTail(out);
        return out.toString();
    }
}
