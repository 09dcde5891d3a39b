#!/usr/bin/env python3
"""Build step (run by build/compile.sh): reads the Eclipse compiler's log (target/ecj.log) and fails the
build when a source file listed in build/clean-files.txt has a compile error. Prints how many of the
first commit's source files compile clean, and which compile clean but are not listed yet; with
--add, it adds those to the list. An error in stubs/ fails the build too."""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
SRC = "src/main/java/"
log = open("target/ecj.log", encoding="utf-8", errors="replace").read()
broken, stubs = set(), set()
for path in re.findall(r"^\d+\. ERROR in (.+?\.java)", log, re.M):
    path = os.path.relpath(path)
    if path.startswith(SRC):
        broken.add(path[len(SRC):])
    elif path.startswith("stubs/"):
        stubs.add(path)

listed = [l.strip() for l in open("build/clean-files.txt", encoding="utf-8") if l.strip() and not l.startswith("#")]
try:
    root = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True, check=True).stdout.split()[-1]
    first = [p[len(SRC):] for p in subprocess.run(["git", "ls-tree", "-r", "--name-only", root], capture_output=True, text=True, check=True).stdout.split() if p.startswith(SRC) and p.endswith(".java")]
except (subprocess.CalledProcessError, IndexError, FileNotFoundError):
    first = []
every = [os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs
         if f.endswith(".java") and not re.search(r"\.\d\.java$", f)]
clean = [p for p in every if p not in broken]
first_clean = [p for p in first if p in set(clean)]
print(f"[clean-files] {len(first_clean)} of the first commit's {len(first)} source files compile clean; {len(broken)} files have errors")
unlisted = sorted(set(clean) - set(listed))
if unlisted and "--add" in sys.argv:
    listed = sorted(set(listed) | set(unlisted))
    open("build/clean-files.txt", "w", encoding="utf-8").write("\n".join(listed) + "\n")
    print(f"[clean-files] added {len(unlisted)} files to build/clean-files.txt")
elif unlisted:
    print(f"[clean-files] {len(unlisted)} files compile clean but are not on build/clean-files.txt")
bad = sorted(p for p in listed if p in broken or not os.path.exists(SRC + p)) + sorted(stubs)
for p in bad:
    print(f"[clean-files] ERROR: listed file has compile errors or is gone: {p}")
sys.exit(1 if bad else 0)
