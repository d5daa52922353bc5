#!/usr/bin/env python3
"""Packs the editor's data (one sub-folder of the source folder per packed folder) into the container
that app.eyebrow.util.PackedResources reads: int32 LE entry count; per entry a 32-byte folder name, a
32-byte file name (UTF-8, NUL-padded), int32 LE size and int32 LE absolute offset; then the payloads.
Entries go in name order, so a folder's "none" item (named to sort first) is its entry 0. A folder
inside a packed folder becomes one zip entry under its own name.
Arguments: the source folder, the output file."""
import io
import os
import struct
import sys
import zipfile

source, output = sys.argv[1], sys.argv[2]
entries = []
for folder in sorted(os.listdir(source)):
    for name in sorted(os.listdir(os.path.join(source, folder))):
        path = os.path.join(source, folder, name)
        if os.path.isdir(path):
            packed = io.BytesIO()
            with zipfile.ZipFile(packed, "w", zipfile.ZIP_DEFLATED) as archive:
                for member in sorted(os.listdir(path)):
                    archive.write(os.path.join(path, member), member)
            data = packed.getvalue()
        else:
            with open(path, "rb") as f:
                data = f.read()
        entries.append((folder.encode(), name.encode(), data))

os.makedirs(os.path.dirname(output), exist_ok=True)
with open(output, "wb") as out:
    out.write(struct.pack("<i", len(entries)))
    offset = 4 + 72 * len(entries)
    for folder, name, data in entries:
        if len(folder) >= 32 or len(name) >= 32:
            sys.exit("name too long for the container: %s/%s" % (folder.decode(), name.decode()))
        out.write(folder.ljust(32, b"\0") + name.ljust(32, b"\0") + struct.pack("<ii", len(data), offset))
        offset += len(data)
    for _, _, data in entries:
        out.write(data)
