// Run by Maven (gmavenplus, initialize): what the Android Gradle plugin would do for this build.
// 1. Each AAR's classes.jar and libs/*.jar are merged into one jar per scope and put on the class paths.
// 2. The AARs' and the app's resources are linked by aapt2 into target/resources.ap_, with R classes
//    for the app and for every library package in target/generated-sources/r.
// 3. The parcelize compiler plugin is rewritten from the shaded to the plain compiler's packages.
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
aarDir.mkdirs()

def run = { List<String> command ->
    def process = new ProcessBuilder(command).redirectErrorStream(true).start()
    def output = process.inputStream.text
    if (process.waitFor() != 0) throw new IllegalStateException("${command.join(' ')} failed:\n$output")
}

def copyJar = { InputStream input, ZipOutputStream out, Set<String> seen, String moduleName ->
    def zip = new ZipInputStream(input)
    for (def entry = zip.nextEntry; entry != null; entry = zip.nextEntry) {
        def name = entry.name
        // each library keeps its own module file, or its top-level functions are not found
        if (name.startsWith('META-INF/') && name.endsWith('.kotlin_module')) name = "META-INF/${moduleName}.kotlin_module"
        if (entry.directory || !seen.add(name)) continue
        out.putNextEntry(new ZipEntry(name))
        out << zip
        out.closeEntry()
    }
}

def aars = project.artifacts.findAll { it.type == 'aar' }
def packages = []
def resources = []
def added = new LinkedHashSet(project.artifacts)
aars.groupBy { it.scope }.each { scope, scoped ->
    def merged = new File(aarDir, "classes-${scope}.jar")
    def seen = new HashSet<String>()
    merged.withOutputStream { stream ->
        def out = new ZipOutputStream(stream)
        scoped.each { aar ->
            def zip = new ZipFile(aar.file)
            zip.entries().findAll { it.name == 'classes.jar' || (it.name.startsWith('libs/') && it.name.endsWith('.jar')) }.each {
                copyJar(zip.getInputStream(it), out, seen, "${aar.artifactId}-${it.name.replaceAll('\\W', '_')}")
            }
            def manifest = zip.getEntry('AndroidManifest.xml')
            if (manifest) packages << (zip.getInputStream(manifest).text =~ /package="([^"]+)"/)[0][1]
            def res = new File(aarDir, "${aar.groupId}.${aar.artifactId}/res")
            res.deleteDir()
            zip.entries().findAll { !it.directory && it.name.startsWith('res/') }.each {
                def file = new File(res, it.name.substring(4))
                file.parentFile.mkdirs()
                file.withOutputStream { o -> o << zip.getInputStream(it) }
            }
            if (res.exists()) resources << res
            zip.close()
        }
        out.close()
    }
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    def artifact = new DefaultArtifact('aar.classes', "classes-${scope}", '1', scope, 'jar', null, handler)
    artifact.file = merged
    added << artifact
}
project.resolvedArtifacts = added

// resources: the libraries' first, the app's last so that it wins
def compiled = []
(resources + [new File(project.basedir, 'src/main/res')]).eachWithIndex { File res, int i ->
    def flat = new File(aarDir, "res-${i}.zip")
    run(['aapt2', 'compile', '--legacy', '--dir', res.path, '-o', flat.path])
    compiled << flat
}
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir()
rDir.mkdirs()
def link = ['aapt2', 'link', '--auto-add-overlay', '--no-version-vectors',
            '-I', project.properties['framework.res'],
            '--manifest', new File(project.basedir, 'src/main/AndroidManifest.xml').path,
            '--extra-packages', packages.unique().join(':'),
            '--java', rDir.path, '-o', new File(target, 'resources.ap_').path]
compiled.each { link += ['-R', it.path] }
run(link)

// parcelize: targets org.jetbrains.kotlin.com.intellij, the Maven plugin's compiler has com.intellij
def plugins = new File(target, 'plugins')
def parcelize = plugins.listFiles().find { it.name.startsWith('kotlin-parcelize-compiler') }
def remapper = new Remapper() {
    String map(String name) { name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring(21) : name }
}
new File(plugins, 'parcelize.jar').withOutputStream { stream ->
    def out = new ZipOutputStream(stream)
    def zip = new ZipFile(parcelize)
    zip.entries().findAll { !it.directory }.each {
        byte[] bytes = zip.getInputStream(it).bytes
        if (it.name.endsWith('.class')) {
            def writer = new ClassWriter(0)
            new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0)
            bytes = writer.toByteArray()
        }
        out.putNextEntry(new ZipEntry(it.name))
        out.write(bytes)
        out.closeEntry()
    }
    zip.close()
    out.close()
}
