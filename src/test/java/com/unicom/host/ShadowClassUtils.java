/*
 * Replaces ARouter's ClassUtils lookup under Robolectric. For each class path entry, either a
 * directory or a jar, it collects the classes lying directly in the given package, skipping
 * subpackages, and returns their dotted names as a set. Duplicates found in several entries
 * therefore appear once.
 */
package com.unicom.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter: Robolectric has no dex files to scan, so the route classes are
 * listed from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        // Example: package com.x becomes folder com/x, so com/x/A.class yields "com.x.A" while
        // com/x/sub/B.class is skipped.
        String folder = packageName.replace('.', '/');
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                // listFiles returns null when the directory lacks the package folder, which the
                // loop condition allows for. Nested folders are listed too, but addClass drops
                // them because their names lack .class.
                File[] classes = new File(file, folder).listFiles();
                for (int i = 0; classes != null && i < classes.length; i++) {
                    addClass(classNames, folder + "/" + classes[i].getName());
                }
            } else if (file.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(file)) {
                    for (Enumeration<? extends java.util.zip.ZipEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // Entries must start with the folder and have no further slash after it,
                        // so only direct members are taken.
                        if (name.startsWith(folder + "/") && name.indexOf('/', folder.length() + 1) < 0) {
                            addClass(classNames, name);
                        }
                    }
                }
            }
        }
        return classNames;
    }

    /**
     * Names not ending in .class, such as folders and resources, are ignored; the rest lose the
     * suffix and get dots for slashes.
     */
    private static void addClass(Set<String> classNames, String path) {
        if (path.endsWith(".class")) {
            classNames.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
